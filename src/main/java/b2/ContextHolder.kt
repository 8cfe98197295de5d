package b2

import android.content.Context

/** Holds the application context a component is built with. */
class ContextHolder(@JvmField val context: Context)
