package coil.request

import android.content.Context

/**
 * Options an image request is mapped with; [a] is the context that resources and packages are
 * looked up in.
 */
class m_2(@JvmField val a: Context)
