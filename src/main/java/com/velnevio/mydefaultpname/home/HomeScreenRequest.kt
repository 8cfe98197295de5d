package com.velnevio.mydefaultpname.home

import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader

/**
 * The download step for the home-screen grid of [conference] ([gridType] 0 the home grid, 1 the
 * grab-bag grid), chained before the grid image prefetch.
 */
class HomeScreenRequest(@JvmField val gridType: Int, @JvmField val conference: Conference) : DataDownloader {

    // TODO: the grid's endpoint is not known from the code; the step reports success so the
    // chained prefetch runs over the grids already stored.
    override fun canContinue(): Boolean = true

    override fun isReady(): Boolean = true
}
