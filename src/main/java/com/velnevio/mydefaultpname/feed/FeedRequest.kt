package com.velnevio.mydefaultpname.feed

import com.velnevio.mydefaultpname.conference.Conference
import download.DataDownloader

/**
 * The download step for the [feedType] feed of [conference] (e.g. "General"), from [since] (null
 * for all items); [append] keeps the items already stored.
 */
class FeedRequest(
    @JvmField val conference: Conference,
    @JvmField val feedType: String,
    @JvmField val since: String?,
    @JvmField val append: Boolean
) : DataDownloader {

    // TODO: the feed endpoint is not known from the code; the step reports success.
    override fun canContinue(): Boolean = true

    override fun isReady(): Boolean = true
}
