package com.velnevio.mydefaultpname.home

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.execute
import welrira.LeadLicenseFetcher
import welrira.RegisterDeviceCommand

// The home view model under the name the DI graph, ActionHost and ClickHandler use.

typealias LicenseViewModel = HomeViewModel

/** The home view model runs the licence use case by calling it. */
internal operator fun LeadLicenseFetcher.invoke(params: RegisterDeviceCommand) = execute(params)
