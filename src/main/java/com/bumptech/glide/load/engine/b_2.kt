package com.bumptech.glide.load.engine

import app.common.ActionHost
import cache.DiskSource

/** The disk cache work of one host: where its files go ([source]) and who it reports to ([host]). */
class b_2(@JvmField val source: DiskSource, @JvmField val host: ActionHost)
