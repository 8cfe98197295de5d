package com.google.firebase.crashlytics.internal.settings

import android.content.Context
import android.util.Log
import app.core.TaggedDelegate
import app.spi.SettingsCall
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps the crash-reporting settings: a the context, b the request, c the parser, e the cache
 * file (a TaggedDelegate of type 8), f the call, h the current settings and i the task that
 * completes with them.
 */
class a_2(
    @JvmField val a: Context,
    @JvmField val b: SettingsCall.Request,
    @JvmField val e: TaggedDelegate,
    @JvmField val f: SettingsCall,
) {
    @JvmField
    val c = Parser()

    @JvmField
    val h = AtomicReference<Loaded?>()

    @JvmField
    val i = AtomicReference(TaskCompletionSource<Any?>())

    /** Settings read from the server; expiresAt is when they must be fetched again (ms). */
    class Loaded(@JvmField val json: JSONObject, @JvmField val expiresAt: Long)

    /** Reads settings JSON; an answer without "expires_at" lasts cache_duration seconds (one hour by default). */
    class Parser {
        fun F(json: JSONObject): Loaded {
            val expiresAt = if (json.has("expires_at")) {
                json.getLong("expires_at")
            } else {
                System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L
            }
            return Loaded(json, expiresAt)
        }
    }

    companion object {
        /** Logs message followed by the settings JSON when debug logging is on. */
        @JvmStatic
        fun d(message: String, json: JSONObject) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message + json.toString(), null)
            }
        }
    }
}
