package com.velnevio.mydefaultpname.home

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.execute
import welrira.LeadLicenseFetcher
import welrira.RegisterDeviceCommand

/** The licence view model runs the licence use case by calling it. */
internal operator fun LeadLicenseFetcher.invoke(params: RegisterDeviceCommand) = execute(params)
