/*
 * Adapts one object to many callback and provider interfaces, all working on just two untyped
 * fields, target and payload, which the chosen constructor fills. Each method casts those fields
 * to the types it expects, so an instance only works for the methods that match what was stored;
 * any other call fails with a ClassCastException. Some methods use the pair as data structures: a
 * linked queue guarded by the instance monitor, and a map of counted locks. Others read them as
 * context for reporting, background sync, sharing, Room queries, Play services tasks and an OkHttp
 * WebSocket handshake.
 */
package app.common

import adapter.ViewTypeProvider
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.util.Log
import androidx.work.impl.WorkDatabase_Impl
import callbacks.Listener
import com.velnevio.mydefaultpname.background.BackgroundLog
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.background.BackgroundTask
import com.velnevio.mydefaultpname.base.BaseScreen
import com.velnevio.mydefaultpname.bitly.Shareable
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.SyncStatus
import items.ItemsProvider
import app.nav.Navigator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Which interface methods are usable depends on what the constructor stored in target and payload;
 * nothing checks this up front.
 */
class CallbackDispatcher : ak.c_2, ItemsProvider, BackgroundTask,
    Listener, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>, ViewTypeProvider, Callback {
    constructor()

    /**
     * Keeps both arguments as given; the caller decides which methods will later be valid for this
     * pair.
     */
    constructor(target: Any?, payload: Any?) {
        this.target = target
        this.payload = payload
    }

    // stores the two arguments in reverse order
    constructor(payload: Any?, target: Any?, reversed: Boolean) {
        this.target = target
        this.payload = payload
    }

    /**
     * payload starts as an empty string and is overwritten with the real value the first time d()
     * runs.
     */
    constructor(tokenProvider: ak.c_2) {
        target = tokenProvider
        payload = ""
    }

    /**
     * Kind 18 sets up the map and the value passed to E that releaseLock needs; every other kind
     * gets two empty Rect instances.
     */
    constructor(kind: Int) {
        when (kind) {
            18 -> {
                target = HashMap<Any?, Any?>()
                payload = n4.b_2(6)
            }

            else -> {
                target = Rect()
                payload = Rect()
            }
        }
    }

    /**
     * Role depends on use: queue head, lock map, Activity, Handler, WebSocket target or token
     * provider.
     */
    @JvmField
    var target: Any? = null

    /**
     * Role depends on use: queue tail, event id, screen, sync manager or the cached token.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Delegates to d() on the target and caches the returned string in payload, so payload always
     * holds the last value fetched.
     */
    override fun d(): String {
        val provider: ak.c_2 = target as ak.c_2
        val tokenValue: String = provider.d()
        payload = tokenValue
        return tokenValue
    }

    @Suppress("unused")
    override fun getViewType(): Int {
        return 1
    }

    @Suppress("unused")
    override fun getItems(): List<*> {
        return payload as List<*>
    }

    /**
     * Needs a BackgroundSyncManager in payload; the intent carries the event id and the value 1,
     * and ContextCompat starts it as a foreground service on Android 8.0 and later.
     */
    override fun startDownloadService() {
        val manager = payload as BackgroundSyncManager
        val downloaderIntent = BackgroundSyncManager.createServiceIntent(
            manager.context,
            PresentationDownloaderService::class.java, manager.eventInfo.appEventID,
            1
        )
        androidx.core.content.ContextCompat.startForegroundService(manager.context, downloaderIntent)
    }

    /**
     * Needs a BackgroundLog in target and a BackgroundSyncManager in payload; compares the last
     * download time against the timer stored under key 2.
     */
    override fun isDownloadDue(): Boolean {
        val log = target as BackgroundLog
        val manager = payload as BackgroundSyncManager
        val updateTimer = manager.eventInfo.getUpdateTimer(2)
        return BackgroundSyncManager.isUpdateDue(
            log.lastDownloadedTimestamp, updateTimer
        )
    }

    /**
     * payload must hold the event id as a String. The extra data is whole seconds since the epoch,
     * so 1700000000123 ms becomes "1700000000". The report is handed to a new thread and the
     * caller does not wait for it.
     */
    fun sendReportingEvent(id: String, type: String) {
        val data = ReportingData()
        data.setDataId(id)
        data.setDataType(type)
        data.setAppEventID(payload as String)
        data.setExtraData(((System.currentTimeMillis()) / 1000).toString() + "")
        val myRunnable = o6.x_2(
            11, this, data
        )
        val myThread = Thread(
            myRunnable
        )
        myThread.start()
    }

    /**
     * Logs the id, then reports it with the type "ItemViewed".
     */
    fun trackItemViewed(id: Int) {
        val newVal = "$id"
        Log.d("adTrackerView:", newVal)
        sendReportingEvent("$id", "ItemViewed")
    }

    @Suppress("UNCHECKED_CAST")
    fun postPlayerEvent(event: androidx.media3.exoplayer.DecoderCounters) {
        // acquires and releases the monitor of the event before posting it
        synchronized(event) {}
        // A null target is allowed; the safe call then skips posting and the event is dropped.
        val eventHandler = (target as Handler?)
        eventHandler?.post(lg.j_2(25, this, event))
    }

    @Suppress("unused")
    fun shareFile() {
        val shareable = payload as Shareable
        // With no file, or a file that no longer exists, runnable variant 0 runs on the Activity's
        // UI thread; otherwise variant 1 runs on a new background thread.
        if (shareable.shareFile == null || !shareable.shareFile.exists()) {
            val postToSocialMedia =
                com.velnevio.mydefaultpname.bitly.b_2(this, 0)
            (target as Activity).runOnUiThread(postToSocialMedia)
        } else {
            val uploadFileRunnable =
                com.velnevio.mydefaultpname.bitly.b_2(this, 1)
            val uploadFile = Thread(uploadFileRunnable)
            uploadFile.start()
        }
    }

    /**
     * Singly linked queue: target is the head, payload the tail, and nodes link through their c
     * field. Either both are null or both are set, which the check enforces. notifyAll wakes a
     * thread blocked in take.
     */
    @Suppress("unused")
    @Synchronized
    fun enqueue(node: dr.j_2?) {
        if (payload != null) {
            (payload as dr.j_2?)!!.c = node
            payload = node
        } else {
            check(target == null) { "Head present, but no tail" }
            payload = node
            target = payload
        }
        (this as Object).notifyAll()
    }

    @Suppress("unused")
    @Synchronized
    @Throws(InterruptedException::class)
    fun take(): dr.j_2? {
        // Waits only once; after a timeout or a spurious wake-up poll may still return null, so
        // callers must handle null.
        if (target == null) {
            // waits up to one second for an element
            (this as Object).wait(1000)
        }
        return poll()
    }

    @Suppress("unused")
    @Synchronized
    fun poll(): dr.j_2? {
        // Removes the head. When the last node goes, the tail is cleared too, which keeps the
        // both-null-or-both-set rule that enqueue checks.
        val prev = target as dr.j_2?
        if (prev != null) {
            target = prev.c
            if (target == null) payload = null
        }
        return prev
    }

    /**
     * Returns the ids of work specs that list the given id as their prerequisite. A null id and a
     * non-null id are bound through different statement calls.
     */
    fun getDependentWorkSpecIds(workSpecId: String?): ArrayList<String?> {
        val statement = androidx.room.w_2.d(
            1,
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
        )
        if (workSpecId == null) {
            statement.L(1)
        } else {
            statement.h(1, workSpecId)
        }
        val database = target as WorkDatabase_Impl
        // Room throws here if called from inside a suspending transaction on this thread.
        database.assertNotSuspendingTransaction()
        val queryResult = u4.e_2.A(database, statement, false)
        try {
            // Null column values are kept as null entries, so the list size equals the row count.
            val result = ArrayList<String?>(queryResult.count)
            while (queryResult.moveToNext()) {
                result.add(
                    if (queryResult.isNull(
                            0
                        )
                    ) null else queryResult.getString(0)
                )
            }
            return result
        } finally {
            // Runs even when reading fails, so the cursor and the statement are always released.
            queryResult.close()
            statement.release()
        }
    }

    /**
     * target maps keys to lock entries whose field b counts interested threads. For example, b = 2
     * becomes 1 and the entry stays; b = 1 becomes 0, the entry is removed and handed to E on
     * payload. An unknown key throws NullPointerException, and b below 1 throws
     * IllegalStateException, in both cases before anything is unlocked.
     */
    @Suppress("UNCHECKED_CAST")
    fun releaseLock(safeKey: String) {
        var lock: q5.b_2?
        synchronized(this) {
            val locks = target as HashMap<String, Any?>
            val found = locks[safeKey]
            com.bumptech.glide.util.Preconditions.checkNotNull(found, "Argument must not be null")
            lock = found as q5.b_2
            val interestedThreads = lock!!.b
            check(interestedThreads >= 1) {
                "Cannot release a lock that is not held, safeKey: $safeKey" + ", interestedThreads: " + lock!!.b
            }
            lock!!.b = interestedThreads - 1
            if (lock!!.b == 0) {
                val removedLock = locks.remove(safeKey) as q5.b_2
                check(removedLock == lock) {
                    "Removed the wrong lock, expected to remove: $lock" + ", but actually removed: $removedLock, safeKey: $safeKey"
                }
                (payload as n4.b_2).E(removedLock)
            }
        }
        // Unlocks only after leaving the monitor, so a blocked unlock path never holds the map
        // lock.
        lock!!.a.unlock()
    }

    /**
     * Stores the target string in a static field before navigating the payload screen with code 7,
     * so the navigation sees the new value.
     */
    override fun applyGlideConfig() {
        com.bumptech.glide.e_2.c = target as String
        Navigator.navigate(payload as BaseScreen, 7)
    }

    @Suppress("UNCHECKED_CAST")
    override fun refreshView() {
        (payload as BaseScreen).refresh()
    }

    /**
     * The argument is the previous result and must be a Boolean, or the cast fails. The returned
     * task comes from submitting a runnable built with it to the e field of payload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Any?): Task<Any?> {
        val shouldFinish = task as Boolean
        return (payload as com.google.firebase.crashlytics.internal.common.a_2).e.submitTask(
            d8.a_2(20, this,
                shouldFinish
            )
        ) as Task<Any?>
    }

    /**
     * Removes this completion source from the collection c.e while holding c.f; the return only
     * leaves the synchronized block.
     */
    override fun onComplete(task: Task<Any?>) {
        val c = target as re.p_2
        val completionSource = payload as TaskCompletionSource<*>
        synchronized(c.f) {
            c.e.remove(completionSource)
            return
        }
    }

    /**
     * Passes the network failure to c on the target.
     */
    override fun onFailure(call: Call, e: IOException) {
        (target as zq.g_2).c(e)
    }

    /**
     * Completes the WebSocket upgrade: checks the response through the target, parses the
     * permessage-deflate extension, closes with 1010 if the server sent something unsupported,
     * then passes the streams on.
     */
    override fun onResponse(call: Call, response: Response) {
        val exchange = response.u
        val webSocket: zq.g_2
        val streams: okhttp3.internal.connection.k_2

        try {
            webSocket = target as zq.g_2
            webSocket.a(response, exchange)

            streams = exchange!!.g()

        } catch (e: IOException) {
            (target as zq.g_2).c(e)
            oq.c_2.c(response)
            exchange?.d(true, true, null)
            return
        }

        // Parse state. unknownValues records anything unexpected: repeated tokens or parameters,
        // unknown names or malformed values.
        var compressionEnabled = false
        var clientMaxWindowBits: Int? = null
        var clientNoContextTakeover = false
        var serverMaxWindowBits: Int? = null
        var serverNoContextTakeover = false
        var unknownValues = false

        val responseHeaders = response.j
        val responseHeaderSize = responseHeaders.size

        // Only Sec-WebSocket-Extensions headers are read, by case-insensitive name; when several
        // are present their tokens all count.
        for (i in 0 until responseHeaderSize) {
            val headerName = responseHeaders.f(i)
            if (!headerName.equals(
                    "Sec-WebSocket-Extensions", ignoreCase = true
                )
            ) {
                continue
            }

            val headerValue = responseHeaders.i(i)
            var pos = 0
            // One pass per comma-separated token. For "permessage-deflate;
            // server_max_window_bits=10, x-foo" the first pass records a server window of 10, and
            // the second finds x-foo and sets unknownValues.
            loop@ while (pos < headerValue.length) {
                val tokenStart = pos
                val tokenEnd = oq.c_2.g(headerValue, ',', pos, 0, 4)
                val parameterEnd =
                    oq.c_2.f(headerValue, ';', pos, tokenEnd)
                val tokenName =
                    oq.c_2.z(tokenStart, parameterEnd, headerValue)
                pos = parameterEnd + 1

                if (!tokenName.equals(
                        "permessage-deflate", ignoreCase = true
                    )
                ) {
                    unknownValues = true
                    continue
                }
                // A second permessage-deflate token counts as unexpected.
                if (compressionEnabled) {
                    unknownValues = true
                }

                // Reads the ;-separated parameters up to the end of the current token.
                while (pos < tokenEnd) {
                    val parameterEnd2 =
                        oq.c_2.f(headerValue, ';', pos, tokenEnd)
                    val equals =
                        oq.c_2.f(headerValue, '=', pos, parameterEnd2)
                    val name = oq.c_2.z(pos, equals, headerValue)
                    // Values are trimmed; a parameter without '=' has a null value.
                    val value: String? = if (equals < parameterEnd2) {
                        oq.c_2.z(
                            equals + 1, parameterEnd2, headerValue
                        ).trim()
                    } else {
                        null
                    }
                    pos = parameterEnd2 + 1

                    when {
                        name.equals(
                            "client_max_window_bits", ignoreCase = true
                        ) -> {
                            if (clientMaxWindowBits != null) {
                                unknownValues = true
                            }
                            // A missing or non-integer value leaves the field null, which is also
                            // flagged.
                            clientMaxWindowBits = value?.toIntOrNull()
                            if (clientMaxWindowBits == null) {
                                unknownValues = true
                            }
                        }

                        name.equals(
                            "client_no_context_takeover", ignoreCase = true
                        ) -> {
                            if (clientNoContextTakeover) {
                                unknownValues = true
                            }
                            clientNoContextTakeover = true
                            // The no-context-takeover flags must have no value; "=1" is flagged.
                            if (value != null) {
                                unknownValues = true
                            }
                        }

                        name.equals(
                            "server_max_window_bits", ignoreCase = true
                        ) -> {
                            if (serverMaxWindowBits != null) {
                                unknownValues = true
                            }
                            serverMaxWindowBits = value?.toIntOrNull()
                            if (serverMaxWindowBits == null) {
                                unknownValues = true
                            }
                        }

                        name.equals(
                            "server_no_context_takeover", ignoreCase = true
                        ) -> {
                            if (serverNoContextTakeover) {
                                unknownValues = true
                            }
                            serverNoContextTakeover = true
                            if (value != null) {
                                unknownValues = true
                            }
                        }

                        else -> {
                            unknownValues = true
                        }
                    }
                }

                compressionEnabled = true
                continue@loop
            }
        }
        webSocket.d = zq.h(
            compressionEnabled,
            clientMaxWindowBits,
            clientNoContextTakeover,
            serverMaxWindowBits,
            serverNoContextTakeover,
            unknownValues,
        )

        // Closes with 1010 on any unexpected value, on any client_max_window_bits in the reply, or
        // on a server window outside 8..15, such as 7 or 16.
        if (unknownValues || clientMaxWindowBits != null || (serverMaxWindowBits != null && serverMaxWindowBits !in 8..15)) {
            val webSocket1 = target as zq.g_2
            synchronized(
                webSocket1
            ) {
                webSocket1.o.clear()
                webSocket1.b(
                    1010, "unexpected Sec-WebSocket-Extensions in response header"
                )
            }
        }

        try {
            // Any exception while handing over the streams goes to c on the target and does not
            // reach the caller.
            val name = oq.c_2.g + " WebSocket " + (this.payload as okhttp3.k0_2).a.h()
            (target as zq.g_2).d(name, streams)
            (target as zq.g_2).a.javaClass
            (target as zq.g_2).e()
        } catch (e: Exception) {
            (target as zq.g_2).c(e)
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun copyToPicturesAndScan(dispatcher: CallbackDispatcher, file: File) {
            val picturesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )

            val absolutePath: String? = file.absolutePath
            val extension: String? = if (absolutePath == null) {
                null
            } else {
                // An extension counts only if the last dot comes after the last separator:
                // "/a/b/photo.jpg" gives ".jpg", while "/a.b/file" and a path with no dot give "".
                val lastDot = absolutePath.lastIndexOf(".")
                if (lastDot > absolutePath.lastIndexOf(File.separatorChar)) absolutePath.substring(lastDot) else ""
            }
            // Names follow the pattern yyyyMMdd_HHmmss, so two copies with the same extension in
            // the same second get the same destination name.
            val fileName = SimpleDateFormat(
                "yyyyMMdd_HHmmss"
            ).format(Date()) + extension

            val dest = File(picturesDir, fileName)
            uq.l_2.i(file, dest)

            val scanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val contentUri = Uri.fromFile(dest)
            scanIntent.setData(contentUri)
            (dispatcher.target as Activity).sendBroadcast(scanIntent)

        }

        @Suppress("unused")
        @JvmStatic
        fun updateReactionSyncStatus(
            message: Message,
            reaction: Reaction,
            result: xp.g_2
        ): Message {
            // Returns a new Message and leaves the original as it is; reactions with the same id
            // in both lists are updated, and all others keep their values.
            return message.copy(
                ownReactions = message.ownReactions.map { existing ->
                    if (existing.id == reaction.id) existing.applySyncResult(result) else existing
                },
                latestReactions = message.latestReactions.map { existing ->
                    if (existing.id == reaction.id) existing.applySyncResult(result) else existing
                },
            )
        }

        /**
         * The status depends only on the result's type; for xp.e_2 it depends on what qe.b_2.t
         * returns for result.a.
         */
        @JvmStatic
        fun Reaction.applySyncResult(result: xp.g_2): Reaction = when (result) {

            is xp.f_2 -> copy(syncStatus = SyncStatus.COMPLETED)

            is xp.e_2 -> {
                val syncStatus = if (qe.b_2.t(result.a)) {
                    SyncStatus.FAILED_PERMANENTLY
                } else {
                    SyncStatus.SYNC_NEEDED
                }
                copy(syncStatus = syncStatus)
            }
        }
    }

    /** The listener events are passed to (the payload). */
    val listener: Any?
        get() = payload

    /**
     * Reports a tracked event of the screen held as target (for example "ItemViewed" with a
     * banner id) for the loaded event.
     */
    fun trackEvent(dataId: String?, action: String?) {
        // Reads the event id from the application's current conference, which is null when there
        // is none, instead of payload, and sends the report on the calling thread.
        val report = ReportingData()
        report.setAppEventID(com.velnevio.mydefaultpname.EventScribeApplication.getConference()?.eventId)
        report.setDataId(dataId)
        report.setDataType(action)
        Navigator.sendReport(report)
    }
}
