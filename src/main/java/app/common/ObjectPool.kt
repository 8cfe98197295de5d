package app.common

import androidx.core.util.Pools

/** A pool that reuses instances. */
typealias ObjectPool = Pools.Pool<Any>
