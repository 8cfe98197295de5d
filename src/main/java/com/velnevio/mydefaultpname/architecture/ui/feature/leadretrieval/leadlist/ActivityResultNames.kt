package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import androidx.activity.result.ActivityResult

// Short names of ActivityResult's members used by this package's result callbacks.

/** The result code. */
internal val ActivityResult.b: Int get() = resultCode

/** The returned intent. */
internal val ActivityResult.c: android.content.Intent? get() = data

/** Starts the launcher's contract with [input] (the short name of launch). */
internal fun <I> androidx.activity.result.ActivityResultLauncher<I>.a(input: I) = launch(input)
