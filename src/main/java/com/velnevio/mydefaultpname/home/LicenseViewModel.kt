package com.velnevio.mydefaultpname.home

import androidx.lifecycle.ViewModel

/** Holds the state of the device license check of the home screen. */
class LicenseViewModel : ViewModel()
