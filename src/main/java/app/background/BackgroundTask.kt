package app.background

import android.util.Log
import androidx.media3.exoplayer.b_2
import androidx.work.impl.WorkDatabase
import app.common.PreferenceEntry
import app.core.TaggedDelegate
import app.dialogs.EventContentSync
import chatrequest.UsersQuery
import chatresult.RecordingSuccess
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.chat.ChatSupport
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.posters.PosterListSync
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.Request
import configstorage.ConfigFileStorage
import configstorage.StoredConfig
import countries.CountryDataSource
import app.sync.queue.OrmDataStore as AppDB
import logging.DebugLogger
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.offline.repository.domain.threads.internal.c_2
import metadata.KeysMap
import metadata.MetadataJson
import metadata.MetadataStore
import org.json.JSONException
import org.json.JSONObject
import app.io.IoUtils as StreamUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.URL
import java.sql.SQLException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one background job chosen by taskType: each code from 0 to 10 casts payload to the type its
 * branch needs and does one job, and any other code falls through to the id allocation after the
 * when. A payload of the wrong type fails at the cast with ClassCastException.
 */
class BackgroundTask(val payload: Any, val taskType: Int) : Callable<Any?> {
    @Throws(IOException::class, SQLException::class)
    override fun call(): Any? {
        // Every branch listed here returns, so only codes outside 0 to 10 reach the code below the
        // when.
        when (taskType) {
            0 -> {
                // Returns whatever getForNamespace gives for the "firebase" namespace, unchanged.
                return (payload as Presentable).getForNamespace("firebase")
            }

            1 -> {
                val storage = payload as ConfigFileStorage
                // Locking on the storage instance serializes this read with any other code that
                // synchronizes on the same object.
                synchronized(storage) {
                    var stream: FileInputStream? = null
                    try {
                        stream = storage.context.openFileInput(storage.fileName)
                        // The buffer is sized from available(), and the bytes read are decoded as
                        // UTF-8 and parsed as one JSON object.
                        val available = stream.available()
                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        val json = String(bytes, Charsets.UTF_8)
                        // Returning from inside the try still runs the finally, so the stream is
                        // closed on success as well as on failure.
                        return StoredConfig.fromJson(JSONObject(json))
                    } catch (e: JSONException) {
                        // A malformed file yields no stored config.
                    } catch (e: FileNotFoundException) {
                        // A missing file yields no stored config.
                    } finally {
                        stream?.close()
                    }
                }
                // Reached only after a JSON or missing-file error; any other IOException from
                // reading propagates to the caller.
                return null
            }

            2 -> {
                val activity = payload as AppUserDetailsActivity
                val user = activity.appUser
                // The !! throws NullPointerException when the activity has no appUser.
                val chatUserId: String = user!!.chatUserId
                // The filter asks for users whose id is this one chat user id.
                val filter = Filters.`in`("id", listOf(chatUserId))
                val request = UsersQuery(filter)
                val response = ChatSupport.getClient().b.x(request).execute()
                // Yields true only for a success response whose list is non-null and non-empty;
                // every other response type yields false.
                return if (response is RecordingSuccess) {
                    DebugLogger.log()
                    val list = response.value() as List<*>?
                    list != null && list.isNotEmpty()
                } else {
                    DebugLogger.log()
                    false
                }
            }

            3 -> {
                val activity = payload as BaseActivity
                // The count is limited to the current conference's eventId.
                return AppDB(activity, 0).countUnviewedNotifications(activity.conference.eventId)
            }

            4 -> {
                val conference = (payload as BrickWallActivity).getConference()
                return ConfigDataHelper(conference).getSetting(14)
            }

            // Upserts every incoming poster, then deletes stored posters of the same client and
            // event that the incoming list lacks. Example: incoming A and B with A, B and C stored
            // leaves A and B, and C is deleted.
            5 -> {
                val sync = payload as PosterListSync
                val posterIds = ArrayList<Any?>()
                for (poster in sync.posters) {
                    posterIds.add(poster.posterID)
                    // When the poster is already stored, its local bookmark, notes and contact
                    // flag are copied onto the incoming object so createOrUpdate keeps them. The
                    // bookmark counts as set only when the stored value is the string "1".
                    val existing = sync.posterDao.queryForSameId(poster)
                    if (existing != null) {
                        poster.toggleBookmark(sync.conference.account, "1" == existing.bookmarked)
                        poster.notes = existing.notes
                        poster.addedToContacts = existing.addedToContacts
                    }
                    // Client and event ids are set before saving so the scoped delete query below
                    // matches these rows.
                    poster.appClientID = sync.conference.clientId
                    poster.appEventID = sync.conference.eventId
                    sync.posterDao.createOrUpdate(poster)
                }
                val builder = sync.posterDao.queryBuilder()
                builder.where().eq("appClientID", sync.conference.clientId).and().eq("appEventID", sync.conference.eventId).and()
                    .notIn("posterID", posterIds)
                // The delete is scoped by appClientID and appEventID, so posters of other events
                // are left alone.
                val stalePosters = sync.posterDao.query(builder.prepare())
                sync.posterDao.delete(stalePosters)
                return null
            }

            6 -> {
                val activity = payload as PresentationDisplayActivity
                activity.presentation.startUNIX.toLong()
                System.currentTimeMillis()
                // The presentation is flagged as downloading before the sync call below runs.
                activity.presentation.downloadingData = true

                val conferenceData = activity.getConference()
                val harvesterId = activity.presentation.harvesterId
                // canContinue fetches the slides and then runs download's bookkeeping.
                return EventContentSync(harvesterId, conferenceData).canContinue()
            }

            7 -> {
                val activity = payload as CheckInScannerActivity
                val eventId: String = activity.getConference().eventId
                val clientId: String = activity.getConference().clientId
                // The !! throws NullPointerException when the scanner has no presentationId.
                val presentationId: String = activity.presentationId!!
                // Event id, client id and presentation id are placed into the query string in that
                // order.
                val url = String.format(
                    "%s/app/checkins/checkInDocking2018-01.asp?EventID=%s&ClientID=%s&presentationID=%s",
                    "https://www.conference.example", eventId, clientId, presentationId
                )
                // execute() blocks this thread; the !! throws when the response has no body, and
                // string() reads the whole body into memory.
                val responseText = EventScribeApplication.httpClient.newCall(Request.Builder().url(url).build()).execute().body!!.string()
                return Gson().fromJson(
                    responseText,
                    CheckInStatus::class.java
                )
            }

            8 -> {
                val source = payload as CountryDataSource
                // Yields only the countryName of every stored Country, in the order queryForAll
                // returns them.
                return source.database.daoFor(Country::class.java).queryForAll().map { it.countryName }
            }

            9 -> {
                return writeUserMetadata()
            }

            10 -> {
                return writeKeyValueMetadata()
            }
        }
        // Hands out an id from a counter kept under "next_alarm_manager_id": the stored value is
        // returned and the following value is written back.
        val generator = payload as TaggedDelegate
        val workDatabase = generator.delegate as WorkDatabase
        val storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id")
        // A missing preference counts as 0. Example: stored 5 returns 5 and stores 6; stored
        // Int.MAX_VALUE returns Int.MAX_VALUE and stores 0.
        val currentId: Int = storedId?.toInt() ?: 0
        // The id wraps around to 0 once it reaches Int.MAX_VALUE.
        val nextId = if (currentId != Int.MAX_VALUE) currentId + 1 else 0
        workDatabase.preferenceDao().insertPreference(PreferenceEntry("next_alarm_manager_id", nextId.toLong()))
        return currentId
    }

    @Suppress("UNCHECKED_CAST")
    private fun writeUserMetadata(): Void? {
        val owner = payload as c_2
        val marker = owner.j as AtomicMarkableReference<Any?>
        var userId: String? = null
        var shouldWrite = false
        // Checking and clearing the mark under the marker's lock lets only one caller see each
        // change; the file write then happens outside the lock.
        synchronized(marker) {
            if (marker.isMarked) {
                userId = marker.reference as String?
                marker.set(userId, false)
                shouldWrite = true
            }
        }

        if (shouldWrite) {
            val store = owner.b as MetadataStore
            val sessionId = owner.e as String
            val file = store.fileStore.getSessionFile(sessionId, "user-data")
            var bufferedWriter: BufferedWriter? = null
            try {
                val json = MetadataJson()
                json.put("userId", userId)

                val serializedJson = json.toString()
                bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataStore.CHARSET))
                bufferedWriter.write(serializedJson)
                bufferedWriter.flush()
            } catch (ex: Exception) {
                Log.w("FirebaseCrashlytics", "Error serializing user metadata.", ex)
            } finally {
                // The writer is still null when opening the file failed, and closeOrLog is called
                // in either case.
                StreamUtils.closeOrLog(bufferedWriter, "Failed to close user metadata file.")
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun writeKeyValueMetadata(): Void? {
        // Clears this AtomicReference, then writes the custom keys only when their holder is
        // marked as changed.
        val holder = payload as b_2
        (holder.e as AtomicReference<Any?>).set(null)
        // The keys are copied and the mark cleared while holding the holder's lock, so keys that
        // have not changed are not written again.
        val currentCustomKeys: Map<*, *>? = synchronized(holder) {
            val marked = holder.c as AtomicMarkableReference<Any?>
            if (marked.isMarked) {
                val keys = (marked.reference as KeysMap).getKeys()
                marked.set(marked.reference, false)
                keys
            } else {
                null
            }
        }

        if (currentCustomKeys == null) {
            return null
        }

        val owner = holder.f as c_2
        val store = owner.b as MetadataStore
        val sessionId = owner.e as String
        val keysFile: File
        // The flag chooses between the session's "internal-keys" file and its "keys" file.
        if (holder.b) {
            keysFile = store.fileStore.getSessionFile(sessionId, "internal-keys")
        } else {
            keysFile = store.fileStore.getSessionFile(sessionId, "keys")
        }

        var bufferedWriter: BufferedWriter? = null
        try {
            // The snapshot map becomes one JSON object holding every key and value.
            val dataJsonString = JSONObject(currentCustomKeys).toString()

            bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(keysFile), MetadataStore.CHARSET))
            bufferedWriter.write(dataJsonString)
            bufferedWriter.flush()
        } catch (ex: Exception) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", ex)
            // A failed write deletes the keys file, so no partly written JSON is left behind.
            MetadataStore.safeDelete(keysFile)
        } finally {
            StreamUtils.closeOrLog(bufferedWriter, "Failed to close key/value metadata file.")
        }

        return null
    }

}
