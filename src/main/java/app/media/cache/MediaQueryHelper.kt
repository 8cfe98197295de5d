/*
 * Builds media items from MediaStore rows and serves several callbacks whose behaviour depends on
 * the kind code. The instance methods check the host screen type, take the minutes part of a
 * duration, log profile install results, filter meetings by text, and write a GIF's source bytes
 * to a file. In the companion, createMediaItem turns one cursor row into a MediaItem.
 * queryAllMedia reuses it for every row of a files query, while resolveMediaItems reads known URIs
 * itself.
 */
package app.media.cache

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.load.EncodeStrategy
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.SearchStrategy
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity
import com.velnevio.mydefaultpname.meeting.MeetingData

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import app.decode.SponsorsClickListener
import callback.ValueCallbacks
import encode.EncodeOptions
import encode.ResourceEncoder
import engine.ResourceReference
import frame.FrameListener
import gif.GifDrawableState
import gif.GifFrameState
import image.request.ImageRequestHandler
import kotlin.math.max
import recording.MediaItem
import text.StringUtils
import util.GifWriter

class MediaQueryHelper(@JvmField val kind: Int) : MediaCallbacks, SponsorsClickListener,
    ImageRequestHandler, SearchStrategy, ResourceEncoder, ValueCallbacks {

    /**
     * Only the host type is checked. Kind 3 expects the chat contacts screen and any other kind
     * the login screen, and a mismatch throws ClassCastException.
     */
    override fun injectRepositories(activity: Any) {
    if (kind != 3) {
        activity as LmsLoginActivity
        return
    }
    activity as ChatContactsActivity
}

    override fun onInit() {
    // no-op
}

    /**
     * Returns the minutes left after whole days and hours are removed. For example, 90061 seconds
     * gives 1 day, 25 - 24 = 1 hour, and 1501 - 1440 - 60 = 1 minute. Negative results are clamped
     * to 0.
     */
    override fun getTimePart(totalSeconds: Long): Int {
    val days = TimeUnit.SECONDS.toDays(totalSeconds).toInt()
    val hours = TimeUnit.SECONDS.toHours(totalSeconds) -
        TimeUnit.DAYS.toHours(days.toLong())
    val minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) -
        TimeUnit.DAYS.toMinutes(days.toLong()) -
        TimeUnit.HOURS.toMinutes(hours)
    return max(minutes, 0L).toInt()
}

    /**
     * Code 9 and unknown codes log an empty message.
     */
    override fun logInstallResult(resultCode: Int, exception: Serializable?) {
    val result = when (resultCode) {
        1 -> "RESULT_INSTALL_SUCCESS"
        2 -> "RESULT_ALREADY_INSTALLED"
        3 -> "RESULT_UNSUPPORTED_ART_VERSION"
        4 -> "RESULT_NOT_WRITABLE"
        5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
        7 -> "RESULT_IO_EXCEPTION"
        8 -> "RESULT_PARSE_EXCEPTION"
        10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
        else -> ""
    }
    when (resultCode) {
        6, 7, 8 -> {
            // Codes 6 to 8 are logged as errors. The exception must be a Throwable or null,
            // otherwise the cast throws.
            Log.e("ProfileInstaller", result, exception as Throwable?)
            return
        }
        else -> {
            Log.d("ProfileInstaller", result)
            return
        }
    }
}

    override fun onBitmapFrame(
    bitmap: Bitmap,
    target: FrameListener
) {
    // no-op
}

    override fun filterMeetings(
    meetings: List<MeetingData?>,
    query: CharSequence?
): List<MeetingData?> {
    // If the query is judged empty, the same list object is returned, not a copy.
    if (!StringUtils.isNotEmpty(query)) return meetings
    val filtered = ArrayList<MeetingData?>(meetings.size)
    var i = 0
    val count: Int = meetings.size
    while (i < count) {
        // A null entry throws NullPointerException here.
        val meeting = meetings[i]!!
        var fieldIndex = 0
        val fields = arrayOf(
            meeting.title,
            meeting.notes, meetings[i]!!.location
        )
        var matched = false
        val length: Int = fields.size
        while (true) {
            if (fieldIndex < length) {
                val field = fields[fieldIndex]
                // Title, notes and location are matched in the default locale without regard to
                // case. A meeting is kept, in its original order, as soon as one non-empty field
                // contains the query.
                val value: String = field?.lowercase(Locale.getDefault()) ?: ""
                val lowerQuery
                        = query.toString()
                    .lowercase(Locale.getDefault())
                if (StringUtils.isNotEmpty(value) && value.contains(lowerQuery)) {
                    matched = true
                    break
                }
                fieldIndex++
            } else break
        }
        if (matched) {
            filtered.add(meeting)
        }
        i++
    }
    return filtered
}

    @Suppress("UNCHECKED_CAST")
    override fun filter(list: List<Any?>, query: CharSequence?): List<Any?> = filterMeetings(list as List<MeetingData?>, query)

    override fun logDiagnostic() {
    Log.d(
        "ProfileInstaller",
        "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
    )
}

    override fun writeGifData(
    toEncode: Any?,
    file: File?,
    options: EncodeOptions?
): Boolean {
    // Unwraps the reference, then the drawable state, then the frame state, to reach the original
    // encoded bytes. A null resource or file throws outside the try.
    val reference = toEncode as ResourceReference?
    val gifDrawable = reference!!.get() as GifDrawableState
    val frameState = gifDrawable.holder.state as GifFrameState
    return try {
        // A read-only view shares the bytes but has its own position, so writing it leaves the
        // drawable's buffer as it was.
        val bytes = frameState.source.buffer.asReadOnlyBuffer()
        file!!
        GifWriter.write(bytes, file)
        true
    } catch (e: IOException) {
        if (Log.isLoggable(
                "GifEncoder",
                Log.WARN
            )
        ) {
            Log.w(
                "GifEncoder",
                "Failed to encode GIF drawable data",
                e
            )
        }
        // Only IOException is turned into false. The warning is written only when that log level
        // is enabled for the tag.
        false
    }
}

    override fun getEncodeStrategy(options: EncodeOptions?): EncodeStrategy {
    // SOURCE keeps the original encoded data rather than re-encoding decoded frames.
    return EncodeStrategy.SOURCE
}

    constructor() : this(6) {
        SimpleDateFormat("HHmmssSSS", Locale.US)
    }

    /**
     * The views are ignored, and kind is 5.
     */
    constructor(internalImage: ImageView, internalImageContainer: FrameLayout) : this(5)

    companion object {
    @JvmStatic
    fun createMediaItem(cursor: Cursor?): MediaItem {
    val cur = cursor!!
    val nameIndex = cur
        .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
    val sizeIndex = cur.getColumnIndex(MediaStore.MediaColumns.SIZE)
    val mimeTypeIndex = cur
        .getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
    val durationIndex = cur
        .getColumnIndex(MediaStore.MediaColumns.DURATION)
    // _ID is the only required column, and a missing one throws IllegalArgumentException. The
    // other columns fall back to null or 0 when absent or null.
    val idColumnIndex = cur.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
    val id = cur.getLong(idColumnIndex)
    val name = if (nameIndex == -1 || cur
            .isNull(nameIndex)
    ) null else cur.getString(nameIndex)
    val size = (if (sizeIndex == -1 || cur
            .isNull(sizeIndex)
    ) 0L else cur.getLong(sizeIndex))
    val mimeType = if (mimeTypeIndex == -1 || cur
            .isNull(mimeTypeIndex)
    ) null else cur.getString(mimeTypeIndex)
    val duration = (if (durationIndex == -1 || cur
            .isNull(durationIndex)
    ) 0L else cur.getLong(durationIndex))
    // The base collection follows the MIME prefix: image, then video, otherwise the external files
    // volume. For example, an image row with id 42 gets the images collection URI with 42
    // appended.
    val persistableUri: Uri =
        if (mimeType != null && mimeType.startsWith("image")) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            if (mimeType != null && mimeType.startsWith("video")) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }
    val contentUri = ContentUris.withAppendedId(
        persistableUri,
        id
    )
    val mediaItem = MediaItem(contentUri, mimeType = mimeType)
    var type = "file"
    if (mimeType != null && mimeType.startsWith("image")) {
        type = "image"
    } else if (mimeType != null && mimeType.startsWith("video")) {
        type = "video"
    }
    mediaItem.type = type
    mediaItem.size = size
    mediaItem.name = name
    // Duration is stored in milliseconds; the item keeps seconds.
    mediaItem.durationSeconds = duration / 1000
    return mediaItem
}

    @JvmStatic
    fun resolveMediaItems(context: Context, uriList: List<Uri>): ArrayList<MediaItem> {
    val result = ArrayList<MediaItem>()

    uriList.forEach { uri ->
        val projection = arrayOf(
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE
        )

        // Each URI is queried on its own. A null cursor or an empty result skips that URI, and use
        // closes the cursor.
        val item = context.contentResolver.query(
            uri, projection,
            null, null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameCol = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val sizeCol = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val typeCol = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)

                val name = if (nameCol != -1 && !cursor.isNull(nameCol)) cursor.getString(nameCol) else null
                val size = if (sizeCol != -1 && !cursor.isNull(sizeCol)) cursor.getLong(sizeCol) else 0L
                val mimeType = if (typeCol != -1 && !cursor.isNull(typeCol)) {
                    cursor.getString(typeCol)
                } else {
                    // If the row has no MIME type, the resolver's own type for the URI is used
                    // instead.
                    context.contentResolver.getType(uri)
                }

                val type = when {
                    mimeType != null && mimeType.startsWith("image") -> "image"
                    mimeType != null && mimeType.startsWith("video") -> "video"
                    else -> "file"
                }

                // The item keeps the URI as given. Duration is not queried here.
                val mediaItem = MediaItem(uri, type, mimeType, name)
                mediaItem.size = size
                mediaItem
            } else {
                null
            }
        }

        if (item != null) {
            result.add(item)
        }
    }
    return result
}

    @JvmStatic
    fun queryAllMedia(context: Context?, whereClause: String?): List<MediaItem> {
    // Lists every external file. whereClause is passed as the selection with no arguments, and a
    // null clause selects all rows.
    val collection = MediaStore.Files.getContentUri("external")

    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DURATION
    )

    val query = context!!.contentResolver.query(
        collection,
        projection,
        whereClause,
        null,
        MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
    ) ?: return emptyList()

    val results = mutableListOf<MediaItem>()
    query
        .use { cursor ->
            while (cursor.moveToNext()) {
                results.add(
                    createMediaItem(
                        cursor
                    )
                )
            }
        }

    return results
}
}
}
