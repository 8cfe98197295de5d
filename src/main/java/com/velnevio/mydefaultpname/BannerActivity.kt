package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * A screen showing the event's banner; its chat-token requests report to ChatTokenConsumer, which
 * reads the event and account from [getConference].
 */
open class BannerActivity : BaseActivity() {

    /** Lead-retrieval side action 3 on the banner screen; nothing in the app starts it, and it does nothing. */
    open fun blob() {
    }
}
