package com.velnevio.mydefaultpname.feed

/** Colours of the feed's action-bar menu. */
class FeedMenuStyle(@JvmField val textColor: Int)
