package app.toast

import android.content.Context

/** Shows short messages in context. */
class ToastShower(@JvmField val context: Context)
