package qe

import android.content.Context
import components.ComponentDependency

/** A component built from the application context and the dependency it needs. */
class ContextComponent(@JvmField val context: Context, @JvmField val dependency: ComponentDependency)
