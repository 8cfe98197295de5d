package com.velnevio.mydefaultpname.badges

import com.velnevio.mydefaultpname.conference.Conference

/** A scanned badge code ([url], the text containing "badging") to send for [conference]. */
class BadgeScanEvent(val url: String, val conference: Conference?)
