package com.bumptech.glide

import androidx.work.l_2
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory
import com.nostra13.universalimageloader.core.h
import com.nostra13.universalimageloader.core.i_2
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The image-loading engine: a the settings (h), b the executor for images to download, c the one
 * for images already on disk. [submit] routes a task to one of them (l_2 kind 7).
 */
class g_2(@JvmField val a: h) {
    @JvmField
    var b: Executor = DefaultConfigurationFactory.createExecutor(a.f, a.g, a.h)

    @JvmField
    var c: Executor = DefaultConfigurationFactory.createExecutor(a.f, a.g, a.h)

    private val distributor: Executor = Executors.newCachedThreadPool()

    fun submit(task: i_2) {
        distributor.execute(l_2(7, task, this))
    }
}
