/*
 * Gathers unrelated app helpers in one object: chat message and channel text, reflection utilities
 * for generic types, WorkManager-style schedule arithmetic, blocking HTTP checks, downloads and
 * XML form posts, file and content-Uri path resolution, and a reflective clear of a framework
 * resource cache. Most helpers keep no state. The exception is the reflective lookup fields, which
 * flushThemedCache fills on first use and reuses afterwards. The HTTP helpers run synchronous
 * calls on the application's shared OkHttp client through FirebasePerfOkHttpClient, so they block
 * the calling thread. The members at the end forward to these helpers under other names.
 */
package app.support

import android.content.ContentUris
import android.content.Context
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Log
import android.util.LongSparseArray
import androidx.work.BackoffPolicy
import androidx.work.PeriodicWorkRequest
import app.chat.modules.ChatSelectorFunction
import app.order.MessageVisibilityFilter
import app.resources.AppContextHolder
import callbacks.PageCallback
import colors.ColorResolver
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountResponseHandler
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalCallable
import com.velnevio.mydefaultpname.janus.AccountLoader
import com.velnevio.mydefaultpname.janus.AccountPreferences
import com.velnevio.mydefaultpname.janus.AccountStorage
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.twitter.sdk.android.tweetui.l_2
import dimension.DimensionResolver
import executors.CompletionExecutor
import fonts.FontResolver
import gallery.GalleryOptionsStyle
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.font.TextStyle
import androidx.viewpager.widget.ViewPager
import io.reactivex.rxjava3.core.Completable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Properties
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.DebugLogger
import messagestate.MessageItemState
import messagestate.MessageListItemState
import messagestate.ModeratedMessageItemState
import messagestate.SystemMessageItemState
import okhttp3.Request
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import pager.PageChangeListener
import reflection.ParameterizedTypeImpl
import reflection.TypeUtils
import reflection.WildcardTypeImpl

object AppHelpers {

/**
 * Builds a one-line debug description. The when has no else branch, so it compiles only while
 * these three are all the subtypes of the sealed state type, and adding a subtype requires a new
 * branch here.
 */
fun describeMessageState(messageState: MessageListItemState): String {
    return when (messageState) {
        is MessageItemState ->
            "MessageItemState(message.text: ${messageState.message.text}, isMine: ${messageState.isMine})"
        is SystemMessageItemState ->
            "SystemMessageItemState(message.text: ${messageState.message.text})"
        is ModeratedMessageItemState ->
            "ModeratedMessageItemState(message.text: ${messageState.message.text})"
    }
}

/**
 * Produces the wildcard ? extends bound. A wildcard passed in is flattened by reusing its own
 * upper bounds, so passing ? extends Number gives ? extends Number rather than a nested wildcard.
 * TypeUtils.EMPTY_TYPE_ARRAY is passed as the lower bounds.
 */
fun subtypeOf(bound: Type): WildcardTypeImpl {
  val upperBounds: Array<Type> = if (bound is WildcardType) bound.upperBounds else arrayOf(bound)
  return WildcardTypeImpl(upperBounds, TypeUtils.EMPTY_TYPE_ARRAY)
}

/**
 * Registers a new PageChangeListener on this pager and returns it, so the caller can remove it
 * later with removeOnPageChangeListener; the first constructor argument is always null here.
 */
fun ViewPager.attachListener(callback: PageCallback? = null, onPageSelected: ((Int) -> Unit)? = null): PageChangeListener {
  val listener = PageChangeListener(null, callback, onPageSelected)
  addOnPageChangeListener(listener)
  return listener
}

/**
 * Appends count placeholders separated by commas, with no trailing comma: a count of 3 appends
 * ?,?,? and a count of 0 or less appends nothing.
 */
fun appendPlaceholders(
  count: Int,
  builder: StringBuilder,
) {
  repeat(count) { i ->
    builder.append("?")
    if (i < count - 1) builder.append(",")
  }
}

/**
 * Suspends until this Play services Task finishes, then returns its result, rethrows its
 * exception, or raises CancellationException if the task was cancelled.
 */
suspend fun Task<*>.awaitTask(): Any? {
  // Fast path for a task that has already finished, so no listener is registered. The exception is
  // checked before the cancelled flag, the same order the listener below uses.
  if (isComplete) {
    val e = exception
    return if (e == null) {
      if (isCanceled) {
        throw CancellationException("Task $this was cancelled normally.")
      } else {
        result
      }
    } else {
      throw e
    }
  }

  // Completion is delivered on CompletionExecutor.instance. If the waiting coroutine is cancelled
  // first, the task keeps running and its later resume has no effect on the cancelled
  // continuation.
  return suspendCancellableCoroutine { cont ->
    addOnCompleteListener(CompletionExecutor.instance) { completed ->
      val e = completed.exception
      if (e != null) {
        cont.resumeWithException(e)
      } else if (completed.isCanceled) {
        // A cancelled task cancels the continuation, so the caller sees CancellationException, as
        // on the fast path.
        cont.cancel()
      } else {
        cont.resume(completed.result)
      }
    }
  }
}

/**
 * Upper limit for any single backoff delay: five hours, which is 18,000,000 ms.
 */
private val MAX_BACKOFF_DELAY_MILLIS = TimeUnit.HOURS.toMillis(5)

/**
 * Returns the epoch-millisecond time at which a work item may next run. The cases are checked in a
 * fixed order: an override for periodic work first, then backoff, then the periodic schedule, then
 * a one-time delay. Long.MAX_VALUE means no run time can be computed.
 */
fun computeNextBackoffTime(
  isBackedOff: Boolean,
  runAttemptCount: Int,
  backoffPolicy: BackoffPolicy,
  backoffDelay: Long,
  lastEnqueueTime: Long,
  periodCount: Int,
  isPeriodic: Boolean,
  initialDelay: Long,
  flexDuration: Long,
  intervalDuration: Long,
  nextScheduleTimeOverride: Long,
): Long {
  return when {
    // Long.MAX_VALUE marks that there is no override. The first period runs at the override
    // itself. Later periods run no earlier than the minimum periodic interval after the last
    // enqueue: enqueue at 0 with an override of 600,000 gives max(900,000, 600,000) = 900,000.
    nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic -> {
      if (periodCount == 0) {
        nextScheduleTimeOverride
      } else {
        (lastEnqueueTime + PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS)
          .coerceAtLeast(nextScheduleTimeOverride)
      }
    }
    isBackedOff -> {
      val delay =
        when (backoffPolicy) {
          // Linear backoff grows by backoffDelay per attempt. Any other policy doubles the delay
          // per attempt through scalb, giving delay × 2^(attempts−1). With 10,000 ms and 3
          // attempts, linear gives 30,000 and exponential gives 40,000.
          BackoffPolicy.LINEAR -> backoffDelay * runAttemptCount
          else -> Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
        }
      // The cap bounds large attempt counts. For example, 10,000 ms exponential at attempt 15
      // would be 163,840,000 but is clamped to 18,000,000.
      lastEnqueueTime + delay.coerceAtMost(MAX_BACKOFF_DELAY_MILLIS)
    }
    isPeriodic -> {
      val scheduleTime = if (periodCount == 0) {
        lastEnqueueTime + initialDelay
      } else {
        lastEnqueueTime + intervalDuration
      }
      // The first period is shifted by the part of the interval outside the flex window.
      if (flexDuration != intervalDuration && periodCount == 0) {
        // Example: an interval of 3,600,000, a flex of 900,000, enqueue at 0 and no initial delay
        // give 2,700,000, so the first run falls inside the last 900,000 ms of the first interval.
        intervalDuration - flexDuration + scheduleTime
      } else {
        scheduleTime
      }
    }
    // One-time work. A lastEnqueueTime of -1 marks work never enqueued, which falls through to
    // Long.MAX_VALUE.
    lastEnqueueTime != -1L -> {
      lastEnqueueTime + initialDelay
    }
    else -> {
      Long.MAX_VALUE
    }
  }
}

/**
 * Reports whether the stored last-login time is older than the account's session timeout in
 * seconds. It returns false when no login is recorded (stored 0), or when the loaded account or
 * its timeout is null.
 */
fun shouldRefreshLogin(): Boolean {
  val now = System.currentTimeMillis()
  val prefs = l_2.p()
  val lastLogin = prefs.getLong("lmsLastLogin", 0L)
  
  if (lastLogin == 0L) return false
  
  val secondsFromLastLogin = TimeUnit.MILLISECONDS.toSeconds(now - lastLogin)
  // A new loader is built and loaded on every call, so the timeout comes from whatever account is
  // saved at that moment.
  val accountLoader = AccountLoader(
    AccountStorage(EventScribeApplication.instance.applicationContext),
    AccountPreferences(EventScribeApplication.instance.applicationContext)
  )
    
  val sessionTimeout = accountLoader.load().userAccount?.getSessionTimeout()
  
  // The comparison is strict: with a 3,600-second timeout, a login exactly 3,600 seconds ago still
  // counts as current.
  return sessionTimeout != null && sessionTimeout < secondsFromLastLogin
}

/**
 * Returns true without a network call while a recorded successful check still counts. Otherwise it
 * fetches a check page and looks for a marker string, and records the current time when the marker
 * is found.
 */
fun isRackSpaceReachable(): Boolean {
  val prefs = l_2.p()
  val lastRackSpaceCheck = prefs.getLong("rackSpaceCheck", 0L)
  var isReachable = true
  
  if (lastRackSpaceCheck != 0L) {
    val now = System.currentTimeMillis()
    val diff = now - lastRackSpaceCheck
    val secondsFromLastRackSpaceCheck = TimeUnit.MILLISECONDS.toSeconds(diff)
    
    val calendar = Calendar.getInstance()
    val hours = calendar.get(Calendar.HOUR_OF_DAY)
    // The recorded check expires only when the local hour is 9 through 17 and more than 86,400
    // seconds (one day) have passed. Outside those hours, an older check still counts.
    if (hours > 8 && hours < 18 && secondsFromLastRackSpaceCheck > 86400L) {
      isReachable = false
    }
  } else {
    // No recorded check means a check must be made now.
    isReachable = false
  }
  
  if (!isReachable) {
    val result = urlContains(
      "http://connection-check.example/ConnectionCheck.html",
      "Brindlemoor"
    )
    // Only a successful check is saved. After a failed check the method returns false, and the
    // next call checks again.
    if (result) {
      l_2.F(System.currentTimeMillis(), "rackSpaceCheck")
      isReachable = true
    }
  }
  
  return isReachable
}

/**
 * Makes a blocking GET and reports whether the response body contains text. The status code is not
 * checked, so an error page that contains text also gives true. Any exception, including a missing
 * body, prints its stack trace and yields false.
 */
@JvmStatic fun urlContains(url: String, text: String): Boolean {
  return try {
    val okHttpClient = EventScribeApplication.okHttpClient
    val request = Request.Builder().url(url).build()
    val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
    val responseText = response.body!!.string()
    responseText.contains(text)
  } catch (e: Exception) {
    e.printStackTrace()
    false
  }
}

// Reflection lookups shared by the resource cache flushing code.
@JvmField
var cacheField: Field? = null
@JvmField
var cacheFieldFetched = false
@JvmField
var themedResourceCacheClass: Class<*>? = null
/**
 * Holds the ThemedResourceCache class once it has been found. It stays null if the lookup failed,
 * and then flushThemedCache does nothing.
 */
@JvmField
var classLookupAttempted = false
/**
 * Set after the first class lookup whether or not it succeeded, so a missing class is looked up
 * and logged only once.
 */
@JvmField
var unthemedEntriesField: Field? = null
/**
 * The mUnthemedEntries field, already made accessible, or null when it could not be found.
 */
@JvmField
var fieldLookupAttempted = false
/**
 * Set after the first field lookup whether or not it succeeded, so a missing field is looked up
 * and logged only once.
 */
@JvmField
var holderField: Field? = null
@JvmField
var holderFieldFetched = false

/**
 * Finds the element type E of a Collection<E> subtype by resolving the generic Collection
 * supertype against type's own arguments; for example, ArrayList<String> gives String. A raw or
 * unresolved result gives Object. A type that is not a Collection throws IllegalArgumentException
 * with no message.
 */
fun getCollectionElementType(type: Type): Type {
  val collectionClass = Collection::class.java
  val rawType = getRawType(type)
  if (collectionClass.isAssignableFrom(rawType)) {
    val info = TypeUtils.getGenericSupertype(type, rawType, collectionClass)
    val supertypes = LinkedHashSet<Type>()
    val collectionType = TypeUtils.resolve(type, rawType, info, supertypes)
    // A resolved wildcard is replaced by its first upper bound before its first type argument is
    // read.
    val actualType = (collectionType as? WildcardType)?.upperBounds?.get(0) ?: collectionType
    return (actualType as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
  } else {
    throw IllegalArgumentException()
  }
}

/**
 * Copies from into to in 1,024-byte chunks, creating or truncating the target. IOException from
 * opening, reading or writing propagates to the caller, and the finally blocks close both streams
 * on every exit path.
 */
@Throws(IOException::class)
fun copyFile(
    from: File,
    to: File,
) {
  val fileInputStream: InputStream = FileInputStream(from)
  try {
    val fileOutputStream: OutputStream = FileOutputStream(to)
    try {
      val bytes = ByteArray(1024)
      while (true) {
        val length = fileInputStream.read(bytes)
        // A read count of zero or less marks the end of the input.
        if (length > 0) {
          fileOutputStream.write(bytes, 0, length)
        } else {
          fileInputStream.close()
          fileOutputStream.close()
          return
        }
      }
    } finally {
      fileOutputStream.close()
    }
  } finally {
    fileInputStream.close()
  }
}

/**
 * Streams the GET response for urlStr into the file at fileStr, creating or truncating it. The
 * HTTP status is not checked, so an error response body is written as the file. IOException is
 * logged and not rethrown, so the caller gets no error signal and may find a partial file.
 */
@JvmStatic fun downloadFile(urlStr: String, fileStr: String) {
    var input: InputStream? = null
    var output: FileOutputStream? = null
    try {
        val okHttpClient = EventScribeApplication.okHttpClient
        val request = Request.Builder().method("GET", null).url(urlStr).build()
        val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
        val file = File(fileStr)
        // Passing false as ownerOnly grants read permission to every user, not only the owner.
        file.setReadable(true, false)
        output = FileOutputStream(file)
        input = response.body!!.byteStream()
        response.body!!.contentLength()

        val data = ByteArray(1024)
        while (true) {
            val count = input!!.read(data)
            if (count <= 0) {
                break
            }
            output!!.write(data, 0, count)
        }
        output!!.flush()
    } catch (ioe: IOException) {
        DebugLogger.logError()
    } finally {
        // Each stream is closed in its own try, so a failure closing the output still lets the
        // input be closed.
        if (output != null) {
            try {
                output!!.close()
            } catch (ex: Exception) {
                DebugLogger.logError()
            }

        }
        if (input != null) {
            try {
                input!!.close()
            } catch (ex: Exception) {
                DebugLogger.logError()
            }

        }
    }
}

/**
 * Compares reflective types by structure rather than by implementation class, so two Type objects
 * that describe the same type compare equal.
 */
fun typesEqual(type: Type?, other: Type?): Boolean {
  if (type === other) return true
  return when (type) {
    is Class<*> -> when (other) {
      is GenericArrayType -> typesEqual(type.componentType, other.genericComponentType)
      else -> type == other
    }
    is ParameterizedType -> when (other) {
      is ParameterizedType -> {
        // On ParameterizedTypeImpl the typeArguments property is read; on any other
        // implementation, actualTypeArguments is read.
        val thisTypeArguments = if (type is ParameterizedTypeImpl) type.typeArguments else type.actualTypeArguments
        val otherTypeArguments = if (other is ParameterizedTypeImpl) other.typeArguments else other.actualTypeArguments
        // Owner types are compared with this method, so two null owners match through the identity
        // check. The arguments are compared by element equals, not by recursion into this method.
        typesEqual(type.ownerType, other.ownerType) &&
          type.rawType == other.rawType &&
          Arrays.equals(thisTypeArguments, otherTypeArguments)
      }
      else -> false
    }
    is GenericArrayType -> when (other) {
      is Class<*> -> typesEqual(other.componentType, type.genericComponentType)
      is GenericArrayType -> typesEqual(type.genericComponentType, other.genericComponentType)
      else -> false
    }
    is WildcardType -> when (other) {
      // Wildcards match only when both the upper and lower bound arrays are equal element by
      // element.
      !is WildcardType -> false
      else -> Arrays.equals(type.upperBounds, other.upperBounds) &&
        Arrays.equals(type.lowerBounds, other.lowerBounds)
    }
    is TypeVariable<*> -> when (other) {
      // Type variables match only when they come from the same generic declaration, compared by
      // identity, and have the same name.
      !is TypeVariable<*> -> false
      else -> type.genericDeclaration === other.genericDeclaration &&
        type.name == other.name
    }
    else -> false
  }
}

/**
 * Clears the unthemed-entries LongSparseArray held inside a framework ThemedResourceCache object,
 * found by reflection. The class and field are looked up once and cached in the shared fields
 * above. If either lookup failed, every call returns without doing anything.
 */
fun flushThemedCache(themedCache: Any?) {
  if (!classLookupAttempted) {
    try {
      themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
    } catch (e: ClassNotFoundException) {
      Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
    }
    classLookupAttempted = true
  }

  val clazz = themedResourceCacheClass ?: return

  if (!fieldLookupAttempted) {
    try {
      unthemedEntriesField = clazz.getDeclaredField("mUnthemedEntries").apply {
        isAccessible = true
      }
    } catch (e: NoSuchFieldException) {
      Log.e(
        "ResourcesFlusher",
        "Could not retrieve ThemedResourceCache#mUnthemedEntries field",
        e
      )
    }
    fieldLookupAttempted = true
  }

  val field = unthemedEntriesField ?: return

  var unthemedEntries: LongSparseArray<*>? = null
  try {
    // The caller must pass a ThemedResourceCache instance. For a null or foreign object, Field.get
    // throws NullPointerException or IllegalArgumentException, and this block catches neither.
    unthemedEntries = field[themedCache] as LongSparseArray<*>?
  } catch (e: IllegalAccessException) {
    Log.e(
      "ResourcesFlusher",
      "Could not retrieve value from ThemedResourceCache#mUnthemedEntries",
      e
    )
  }

  // Does nothing when the field held null or its value could not be read.
  unthemedEntries?.clear()
}

/**
 * Queries the content provider for the _data column of uri and returns the value from the first
 * row. It returns null when uri is null, when no cursor comes back, or when there are no rows. The
 * cursor is closed on every path.
 */
fun Context.getDataColumn(uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    val column = "_data"
    val projection = arrayOf(column)
    uri?.let {
        val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            // Throws IllegalArgumentException if the provider's result has no _data column.
            val column_index = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }
    return null
}

/**
 * Maps a content or file Uri to a file-system path, or returns null when no rule applies. Document
 * Uris are handled by provider authority, other content Uris go through the _data column, and file
 * Uris return their path.
 */
fun Context.getFilePath(uri: Uri): String? {
    // DocumentProvider
    if (DocumentsContract.isDocumentUri(this, uri)) {
        // ExternalStorageProvider
        if ("com.android.externalstorage.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            // Document ids have the form type:path; for example, primary:Download/a.pdf becomes
            // the external storage root plus /Download/a.pdf. Only the primary volume is mapped,
            // and other volumes fall through to null.
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]

            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            }
        } else if ("com.android.providers.downloads.documents" == uri.authority) {
            val id = DocumentsContract.getDocumentId(uri)
            // Ids of the form raw: already carry an absolute path after the four-character prefix.
            if (id.startsWith("raw:")) {
                return id.substring(4)
            }
            // A non-numeric id returns null instead of throwing.
            val numericId = id.toLongOrNull() ?: return null
            val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), numericId)

            return getDataColumn(contentUri, null, null)
        } else if ("com.android.providers.media.documents" == uri.authority) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var type = split[0]

            var contentUri: Uri? = null
            // Media document ids look like image:42. The number after the colon is passed as the
            // _id selection argument on the media table for that kind.
            if ("image" == type) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if ("video" == type) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else if ("audio" == type) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }

            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])

            return getDataColumn(contentUri, selection, selectionArgs)
        }
    } else if ("content".equals(uri.scheme, ignoreCase = true)) {

        // For this authority the last path segment is returned as it is, without a provider query.
        return if ("com.google.android.apps.photos.content" == uri.authority) {
            uri.lastPathSegment
        } else getDataColumn(uri, null, null)
    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
        return uri.path
    }
    return null
}

/**
 * Reduces any reflective type to a Class. Parameterized types give their raw class, and generic
 * arrays give the array class of their component's raw type, so List<String>[] becomes List[].
 * Type variables give Object, and wildcards give the raw type of their first upper bound.
 */
fun getRawType(type: Type?): Class<*> {
  if (type is Class<*>) {
    return type
  }
  if (type is ParameterizedType) {
    return type.rawType as Class<*>
  }
  if (type is GenericArrayType) {
    // The array class is obtained from an empty array created with the component's raw class.
    return java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
  }
  if (type is TypeVariable<*>) {
    return Any::class.java
  }
  // A null type or any other Type implementation throws, naming the class received.
  if (type !is WildcardType) {
    val className = if (type == null) "null" else type.javaClass.name
    throw IllegalArgumentException(
      "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $className"
    )
  }
  return getRawType(type.upperBounds[0])
}

/**
 * Returns the object cached in refHolder when its b compares equal to sqLiteDatabase. Otherwise it
 * constructs a new one from sqLiteDatabase, stores it in refHolder and returns it, so repeated
 * calls with one database reuse a single object. Only the last one is cached.
 */
fun getOrCreateWrappedDatabase(
  refHolder: androidx.sqlite.db.framework.c_2,
  sqLiteDatabase: SQLiteDatabase,
): androidx.sqlite.db.framework.b_2 {
  val cached = refHolder.a
  if (cached != null && cached.b == sqLiteDatabase) {
    return cached
  }
  val wrapped = androidx.sqlite.db.framework.b_2(sqLiteDatabase)
  refHolder.a = wrapped
  return wrapped
}

/**
 * Completable.fromCallable defers the work until each subscription rather than running it here,
 * and an exception from the callable becomes the Completable's error.
 */
fun createLeadRetrievalCompletable(): Completable {
  return Completable.fromCallable(LeadRetrievalCallable(5))
}

/**
 * Reads gallery option styling from a styled attribute array by fixed indices, falling back to a
 * Stream UI resource for each missing value. The indices must match the attribute order the caller
 * used to obtain array.
 */
fun buildGalleryOptionsStyle(context: Context, array: TypedArray): GalleryOptionsStyle {
    var typeface = Typeface.DEFAULT
    // Index 3 holds text size, 0 text color, 2 font asset path, 1 font resource and 4 text style.
    // The typeface stays the system default when the bundled font cannot be loaded.
    val textSize = array.getDimensionPixelSize(3, DimensionResolver.getDimension(context, R.dimen.stream_ui_text_medium))
    val textColor = array.getColor(0, ColorResolver.getColor(context, R.color.stream_ui_text_color_primary))
    val font = FontResolver.getFont(context, R.font.stream_roboto_medium)
    if (font != null) {
        typeface = font
    }
    val fontAssetsPath = array.getString(2)
    val fontResource = array.getResourceId(1, -1)
    val style = array.getInt(4, 0)
    val textStyle = TextStyle(fontResource, fontAssetsPath, style, textSize, textColor, "", Int.MAX_VALUE, typeface)
    val backgroundColor = array.getColor(5, ColorResolver.getColor(context, R.color.stream_ui_white_snow))
    // Reply, show in chat, save and delete are each enabled unless their attribute says otherwise.
    val replyEnabled = array.getBoolean(6, true)
    // A missing drawable at any icon index falls back to the bundled drawable named in the call.
    val replyIcon = array.getDrawable(10)
        ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_ic_arrow_curve_left_grey)
    val showInChatEnabled = array.getBoolean(13, true)
    val showInChatIcon = array.getDrawable(14)
        ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_ic_show_in_chat)
    val saveEnabled = array.getBoolean(11, true)
    val saveIcon = array.getDrawable(12)
        ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_ic_download)
    val deleteEnabled = array.getBoolean(7, true)
    val deleteIcon = array.getDrawable(8)
        ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_ic_delete)
    val deleteIconTint = array.getColor(9, ColorResolver.getColor(context, R.color.stream_ui_accent_red))
    return GalleryOptionsStyle(
        textStyle,
        backgroundColor,
        replyEnabled,
        replyIcon,
        showInChatEnabled,
        showInChatIcon,
        saveEnabled,
        saveIcon,
        deleteEnabled,
        deleteIcon,
        deleteIconTint
    )
}

/**
 * Returns the key and value types of a Map subtype. Properties gives String, String; a raw or
 * unresolved Map gives Object, Object; a mapType that is not a Map throws
 * IllegalArgumentException.
 */
fun getMapTypeArguments(type: Type, mapType: Class<*>): Array<Type> = run {
  // At the type level Properties is a Map from Object to Object, so resolving it would give
  // Object, Object. Its entries are reported as strings here instead.
  if (type == Properties::class.java) {
    arrayOf<Type>(String::class.java, String::class.java)
  } else {
    val mapClass = Map::class.java
    if (mapClass.isAssignableFrom(mapType)) {
      val info = TypeUtils.getGenericSupertype(type, mapType, mapClass)
      val supertypes = LinkedHashSet<Type>()
      val resolved = TypeUtils.resolve(type, mapType, info, supertypes)
      if (resolved is ParameterizedType) {
        resolved.actualTypeArguments
      } else {
        arrayOf<Type>(Any::class.java, Any::class.java)
      }
    } else {
      throw IllegalArgumentException()
    }
  }
}

/**
 * Builds a top-level parameterized type with no owner; for example, List::class.java with
 * String::class.java gives List<String>. At least one type argument is required.
 */
fun newParameterizedType(
  rawType: Class<*>,
  vararg actualTypeArguments: Type,
) = run {
  if (actualTypeArguments.isEmpty()) {
    throw IllegalArgumentException("Missing type arguments for $rawType")
  }
  ParameterizedTypeImpl(null, rawType, *actualTypeArguments)
}

/**
 * Sends body to url as a synchronous POST. For a 2xx response it streams the body through a SAX
 * parser with handler as the content handler, so results arrive only through the handler's
 * callbacks. Any other status throws IOException, and the response is closed on every path.
 */
@kotlin.jvm.Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
fun postAndParseXml(url: String, body: okhttp3.s_2, handler: AccountResponseHandler) {
  val okHttpClient = EventScribeApplication.okHttpClient
  val request = Request.Builder().url(url).method("POST", body).build()
  val response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
  
  try {
    if (response.isSuccessful) {
      val xmlReader = 
        SAXParserFactory.newInstance().newSAXParser().getXMLReader()
      // The response must not pull in external entities.
      xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false)
      xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
      xmlReader.setContentHandler(handler)
      // charStream decodes the body using the charset the response declares.
      xmlReader.parse(InputSource(response.body!!.charStream()))
    } else {
      throw IOException("Could not connect to server: $response")
    }
  } finally {
    response.close()
  }
}

/**
 * Returns the newest message that passes every filter, ordered by creation time, or null when none
 * passes. While the channel is shown inside a search, the cached latest messages are scanned
 * instead of the loaded message list.
 */
fun Channel.getLatestMessage(): Message? {
    val user = AppContextHolder.instance.getCurrentUser()
    return when {
        isInsideSearch -> cachedLatestMessages
        else -> messages
    }.asSequence().filter<Message>(
        ChatSelectorFunction(2) as (Message) -> Boolean
    ).filterNot<Message>(
        ChatSelectorFunction(3) as (Message) -> Boolean
    ).filter<Message>(
        ChatSelectorFunction(4) as (Message) -> Boolean
    ).filter<Message>(
        MessageVisibilityFilter(user, 0)
    ).filter<Message>(
        ChatSelectorFunction(5) as (Message) -> Boolean
    ).maxByOrNull { requireNotNull(it.createdAt ?: it.createdLocallyAt) }
}

/**
 * Keeps the part after the last slash, lowercases it with the default locale and removes any query
 * string, so a/b/Photo.JPG?x=1 gives photo.jpg. A string with no slash is kept whole.
 */
fun String.lowerCaseFileName(): String {
    val fileName = substring(lastIndexOf('/') + 1).lowercase(Locale.getDefault())
    if (fileName.indexOf('?') != -1) {
        return fileName.substring(0, fileName.indexOf('?'))
    }
    return fileName
}

/**
 * Judges only by the extension that lowerCaseFileName leaves. Only jpeg, png and jpg count, so a
 * name with no dot, or a gif, returns false.
 */
@JvmStatic fun String.isImageFile(): Boolean {
    val lowercaseFileName = lowerCaseFileName()
    val dotIndex = lowercaseFileName.lastIndexOf(".")
    var extension = ""
    if (dotIndex >= 0) extension = lowercaseFileName.substring(dotIndex)
    // Removes the leading dot that substring(dotIndex) keeps.
    if (extension.contains(".")) extension = extension.substring(1)
    return extension == "jpeg" || extension == "png" || extension == "jpg"
}

fun Channel.isMutedChannel(): Boolean {
    // A missing mutedChannel entry means not muted. A value that is not a Boolean makes the cast
    // throw ClassCastException.
    return extraData["mutedChannel"] as Boolean? ?: false
}

/**
 * For a two-member direct channel that includes the current user, shows the other member's online
 * state or last-seen time. Otherwise it shows the member count, adding the online count when any
 * loaded member is online.
 */
fun Channel.getChannelSubtitle(context: Context): String {
    val me = AppContextHolder.instance.getCurrentUser()
    return when {
        // A direct channel is recognized by !members in the cid, exactly two loaded members, and
        // the current user among them.
        cid.contains("!members") && members.size == 2 && 
            members.any { member -> member.user.id == me?.id } -> {
            val otherMember = members.first { it.user.id != me?.id }
            val otherUser = otherMember.user

            if (otherUser.online) {
                context.getString(R.string.stream_ui_user_status_online)
            } else {
                // Last-active time falls back to updated time and then created time. If all three
                // are null, the subtitle is empty.
                val updatedAt = otherUser.lastActive
                    ?: otherUser.updatedAt
                    ?: otherUser.createdAt

                updatedAt?.let { date ->
                    if (Date().time - 60000 < date.time) {
                        context.getString(R.string.stream_ui_user_status_last_seen_just_now)
                    } else {
                        context.getString(
                            R.string.stream_ui_user_status_last_seen,
                            DateUtils.getRelativeTimeSpanString(date.time).toString()
                        )
                    }
                } ?: ""
            }
        }
        else -> {
            // memberCount is the channel's total, while the online count covers only the members
            // loaded on the channel, so the two numbers can come from different sets.
            val membersCount = memberCount
            val membersCountStr = context.resources.getQuantityString(
                R.plurals.stream_ui_message_list_header_member_count,
                membersCount,
                membersCount
            )

            val onlineMembersCount = members.count {
                it.user.online
            }

            if (onlineMembersCount > 0) {
                context.getString(
                    R.string.stream_ui_message_list_header_member_count_online,
                    membersCountStr,
                    onlineMembersCount
                )
            } else {
                membersCountStr
            }
        }
    }
}

    // The names the callers use for the helpers above.
    @JvmStatic
    fun getLowerCaseFileName(name: String): String = name.lowerCaseFileName()

    /**
     * Forwards to urlContains with the same arguments and result.
     */
    fun checkResponse(url: String, text: String): Boolean = urlContains(url, text)

    /**
     * Converts the form by passing two lists, the form's already encoded names and values in field
     * order, then forwards to postAndParseXml with the same exceptions.
     */
    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun postForm(url: String, body: okhttp3.FormBody, handler: AccountResponseHandler) =
        postAndParseXml(url, okhttp3.s_2((0 until body.size).map { body.encodedName(it) }, (0 until body.size).map { body.encodedValue(it) }), handler)

    /**
     * buildCompletable, readyCompletable, requireNetwork, ensureOnline and prepare all return a
     * fresh Completable from createLeadRetrievalCompletable, which does no work until it is
     * subscribed.
     */
    fun buildCompletable(): Completable = createLeadRetrievalCompletable()

    fun readyCompletable(): Completable = createLeadRetrievalCompletable()

    fun requireNetwork(): Completable = createLeadRetrievalCompletable()

    fun ensureOnline(): Completable = createLeadRetrievalCompletable()

    /** Same as buildCompletable. */
    fun prepare(): Completable = createLeadRetrievalCompletable()
}
