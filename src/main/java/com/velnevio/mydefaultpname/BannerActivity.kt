package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * A screen showing the event's banner; its chat-token requests report to ChatTokenConsumer, which
 * reads the event and account from [getConference].
 */
open class BannerActivity : BaseActivity() {

    /** The token loaders its injector sets. */
    var eventTokenLoader: com.velnevio.mydefaultpname.repository.EventTokenLoader? = null
    var chatTokenLoader: com.velnevio.mydefaultpname.repository.ChatTokenLoader? = null

    /** Lead-retrieval side action 3 on the banner screen; nothing in the app starts it, and it does nothing. */
    open fun blob() {
    }
}
