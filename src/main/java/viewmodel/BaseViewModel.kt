package viewmodel

/** The lead screens' view-model base, under the name the home view model uses. */
typealias BaseViewModel = runtime.BaseViewModel
