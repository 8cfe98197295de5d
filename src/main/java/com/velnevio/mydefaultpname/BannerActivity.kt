package com.velnevio.mydefaultpname

import android.os.Bundle
import android.support.v4.media.session.AndroidInjection
import app.runtime.ChatTokenConsumer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadSingleTransformer
import com.velnevio.mydefaultpname.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * A screen showing the event's banner; its chat-token requests report to ChatTokenConsumer, which
 * reads the event and account from [getConference].
 */
open class BannerActivity : BaseActivity() {

    /** The token loaders its injector sets. */
    var eventTokenLoader: com.velnevio.mydefaultpname.repository.EventTokenLoader? = null
    var chatTokenLoader: com.velnevio.mydefaultpname.repository.ChatTokenLoader? = null

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Lead-retrieval side action 3: requests the account's event token and with it the chat token;
     * a received token connects the account to chat, a failed request queues the token work.
     */
    @Suppress("UNCHECKED_CAST")
    open fun blob() {
        val conference = conference
        disposables.add((eventTokenLoader!!.loadEventToken(conference.eventId, conference.account.accountID) as Single<Any>)
            .compose(LeadSingleTransformer(2, chatTokenLoader!!, conference))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChatTokenConsumer(this, 1), ChatTokenConsumer(this, 0)))
    }
}
