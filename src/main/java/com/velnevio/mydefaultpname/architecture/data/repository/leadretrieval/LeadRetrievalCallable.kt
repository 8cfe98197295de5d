/*
 * Answers one of six lookups picked by the fixed type: the stored lead items, the chat unread
 * count, a saved scan-mode flag, the main-thread scheduler, or one of two checks that return Unit
 * or throw.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.chat.ChatSupport
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import logging.DebugLogger
import java.util.concurrent.Callable

class LeadRetrievalCallable(val type: Int) : Callable<Any> {
    override fun call(): Any {
        return when (type) {
            // Null items become an empty ArrayList, so type 0 never returns null.
            0 -> EventScribeApplication.current().leadJsonObject.data.items ?: ArrayList<Any>()
            1 -> {
                // The !! throws a NullPointerException when the client has no current user;
                // otherwise the total is stored on ChatSupport before it is returned.
                val user = ChatSupport.getClient().currentUser!!
                ChatSupport.unreadCount = user.totalUnreadCount
                ChatSupport.unreadCount
            }
            2 -> com.twitter.sdk.android.tweetui.l_2.p().getBoolean("leadRetrievalScanMode", false)
            // Returns the scheduler object itself; nothing here runs on the main thread.
            3 -> AndroidSchedulers.mainThread()
            4 -> {
                // Both check branches fail when l_2.w returns false, but type 4 throws a plain
                // Exception with the no_internet_connection text, while the else branch throws
                // NoInternetException, which callers such as ScannedLeadErrorHandler can match by
                // type.
                if (!com.twitter.sdk.android.tweetui.l_2.w(EventScribeApplication.instance.applicationContext)) {
                    throw java.lang.Exception(EventScribeApplication.instance.getString(R.string.no_internet_connection))
                }
                Unit
            }
            else -> {
                if (!com.twitter.sdk.android.tweetui.l_2
                        .w(EventScribeApplication.instance.applicationContext)
                ) {
                    DebugLogger.log()
                    throw NoInternetException()
                } else {
                    DebugLogger.log()
                    Unit
                }
            }
        }
    }
}
