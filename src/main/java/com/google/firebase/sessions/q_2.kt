package com.google.firebase.sessions

import android.content.Intent
import com.google.firebase.messaging.MessagingAnalytics

/** Logs that a notification was opened, for the intent an activity was started with. */
object q_2 {
    @JvmStatic
    fun a(intent: Intent) {
        val extras = intent.extras ?: return
        if (MessagingAnalytics.shouldUploadScionMetrics(intent)) {
            MessagingAnalytics.logNotificationOpen(extras)
        }
    }
}
