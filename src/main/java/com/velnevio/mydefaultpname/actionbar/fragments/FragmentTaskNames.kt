package com.velnevio.mydefaultpname.actionbar.fragments

import android.content.Context
import com.velnevio.mydefaultpname.presentations.ParamMap
import dialogs.DialogUtils

/** The sign-in tasks' name for an equality condition of a table query. */
internal fun ParamMap.where(column: String, value: Any?) = addEquals(column, value)

/** The background tasks' name for showing a message dialog (no title when title is null). */
internal fun DialogUtils.showAlert(context: Context, title: String?, message: String?) =
    showMessage(context, title, message)

/** The list screens' name for the image loader that pauses while a list flings. */
internal val images.ImageLoader.imageLoader: com.nostra13.universalimageloader.core.ImageLoader
    get() = loader
