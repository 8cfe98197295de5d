package com.nostra13.universalimageloader.core

import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.core.assist.QueueProcessingType

/**
 * Image-loading settings: j the disk cache, f the pool size, g the thread priority, h the queue
 * order; d and e tell whether the task and cached-image executors were supplied from outside
 * (then they are never rebuilt).
 */
class h(
    @JvmField val j: DiskCache,
    @JvmField val f: Int = 3,
    @JvmField val g: Int = Thread.NORM_PRIORITY - 2,
    @JvmField val h: QueueProcessingType = QueueProcessingType.FIFO,
    @JvmField val d: Boolean = false,
    @JvmField val e: Boolean = false,
)
