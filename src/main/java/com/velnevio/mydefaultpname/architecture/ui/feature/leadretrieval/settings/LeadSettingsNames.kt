package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

// Names the lead settings screen uses for LeadSettingsViewModel's members.

/** Reloads the licence stored on this device. */
internal fun LeadSettingsViewModel.loadSavedLicense() = getSavedLicense()
