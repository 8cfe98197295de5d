package com.bumptech.glide.load.engine

import app.common.ObjectPool
import com.bumptech.glide.load.engine.executor.GlideExecutor

/** What load jobs are made with: their executors, listeners and the pool jobs are reused from. */
class e_2(
    @JvmField val diskCacheExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val sourceUnlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val jobListener: c_2,
    @JvmField val resourceListener: c_2,
    @JvmField val pool: ObjectPool
)
