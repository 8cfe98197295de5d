package app.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Base64
import android.util.Log

import androidx.media3.common.Metadata as i0_2

import coil.size.Scale

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity
import com.velnevio.mydefaultpname.ContentDetailsActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.SlideQualityActivity
import com.velnevio.mydefaultpname.WifiRequiredActivity
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.BasicProfileActivity
import com.velnevio.mydefaultpname.activities.DelegatedActivity
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.feed.FeedRequest
import com.velnevio.mydefaultpname.gdpr.GdprActivity
import com.velnevio.mydefaultpname.home.BrickWallActivity
import com.velnevio.mydefaultpname.home.HomeActivity
import com.velnevio.mydefaultpname.home.HomeScreenRequest
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.tutorial.TutorialActivity
import com.ethlo.time.Field

import app.prefetch.AssetPrefetcher as ChainedDownloader
import app.dialogs.DismissClickListener
import app.dialogs.EventContentSync
import database.DatabaseHelper
import delegates.ActivityDelegates
import download.DataDownloader
import requests.ConferenceDataRequest
import text.StringUtils

import ej.m_2
import ej.p_2

import app.heap.q_2

import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.utils.d_2
import io.getstream.chat.android.ui.utils.i_2

import java.time.format.DateTimeParseException

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.sql.SQLException
import java.util.Arrays
import java.util.Locale
import java.util.regex.Pattern

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.f0_2
import kotlinx.coroutines.u_2

abstract class AppUtils {

    /** Checks that the source buffer is a plain array-backed buffer and decodes it. */
    open fun decode(source: androidx.media3.extractor.metadata.MetadataInputBuffer): i0_2? {
        val buffer = source.data!!
        androidx.media3.common.util.Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeWithBuffer(source, buffer)
    }

    abstract fun decodeWithBuffer(
        source: androidx.media3.extractor.metadata.MetadataInputBuffer,
        buffer: ByteBuffer
    ): i0_2?

    companion object {

        @Volatile
        @JvmField
        var enabled = true

        @JvmStatic
        fun buildPerformanceConsoleUrl(projectId: String, appId: String): String {
            return "https://console.firebase.google.com/project/$projectId/performance/app/android:$appId"
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Ignore and try next
                }
            }
            return null
        }

        @JvmStatic
        fun loadSettings(context: Context): SettingsInfo? {
            val databaseHelper = DatabaseHelper.getInstance(context)

            return try {
                val dao = databaseHelper.getDao(SettingsInfo::class.java)
                val info = dao.queryForAll()
                info[0]
            } catch (e: SQLException) {
                e.printStackTrace()
                null
            } catch (e: IndexOutOfBoundsException) {
                null
            }
        }

        @JvmStatic
        fun isEnabledFlag(): Boolean {
            return enabled
        }

        //region String Utils (Used in tests)
        @JvmStatic
        fun matchesAccessLevel(string: String, accessLevel: String): Boolean {
            if (!StringUtils.isNotEmpty(string) || string.contains("All")) {
                return true
            }

            var levels = string
            if (accessLevel == "Basic") {
                if (levels.contains("Express")) levels = levels.replace("Express", "Basic")
            } else if (accessLevel == "Express") {
                if (levels.contains("Basic")) levels = levels.replace("Basic", "Express")
            }
            return levels.contains(accessLevel)
        }
        //endregion

        //region Activity utils (Used in tests)
        @JvmStatic
        fun getNextActivityIntent(
            context: Context,
            accountDetails: AccountDetails,
            settingsInfo: SettingsInfo,
            forceAttendeeProfile: Boolean
        ): Intent {
            val configInfo = EventScribeApplication.getConfigInfo()

            val skippedRegistration = StringUtils.isTrue(
                com.twitter.sdk.android.tweetui.l_2.r("skippedRegistration${accountDetails.appEventID}")
            )
            val viewedTutorial = StringUtils.isTrue(
                com.twitter.sdk.android.tweetui.l_2.r("viewedTutorial${accountDetails.appEventID}")
            )
            DatabaseHelper.getInstance(context).getDao(AccountDetails::class.java)

            if (accountDetails.privacyConsent != null && "1" != accountDetails.privacyConsent && !accountDetails.isGdprSigned) {
                return Intent(context, GdprActivity::class.java)
            }

            if (!skippedRegistration &&
                (!StringUtils.isNotEmpty(accountDetails.accountFirstName)
                        || !StringUtils.isNotEmpty(accountDetails.accountLastName)
                        || !StringUtils.isNotEmpty(accountDetails.accountEmail))
            ) {
                val activityIntent: Intent
                if (!skippedRegistration && StringUtils.isTrue(EventScribeApplication.getEventConfig().eventCreateAccStyle)) {
                    ActivityDelegates.getInstance()
                    activityIntent = Intent(context, DelegatedActivity::class.java)
                    activityIntent.putExtra("activityDelegateExtraId", 6)
                    activityIntent.putExtra("startingOptions", true)
                } else {
                    activityIntent = Intent(context, BasicProfileActivity::class.java)
                }
                return activityIntent
            }

            if (configInfo.requiresTermsConditionsSigned() && !accountDetails.isPrivacySigned) {
                val intent = Intent(context, ContentDetailsActivity::class.java)
                intent.putExtra("contentID", 1)
                return intent
            }
            if (configInfo.requiresFrontMatterSigned() && !accountDetails.isFrontMatterSigned) {
                val intent = Intent(context, ContentDetailsActivity::class.java)
                intent.putExtra("contentID", 2)
                return intent
            }

            if (!settingsInfo.isWifiDownloadSet && android.support.v4.media.session.g_2.j()) {
                return Intent(context, WifiRequiredActivity::class.java)
            } else if (!settingsInfo.isRetinaSlidesOptionSet && StringUtils.isTrue(configInfo.getSlideDownloads())) {
                return Intent(context, SlideQualityActivity::class.java)
            } else if (!accountDetails.isPosterQualitySet && configInfo.hasPosters() && StringUtils.isTrue(configInfo.getShowPosterImages())) {
                return Intent(context, PosterQualitySelectionActivity::class.java)
            } else if (!configInfo.suppressCalSync() && !settingsInfo.isCalendarOptionSet) {
                return Intent(context, CalendarFavsSelectionActivity::class.java)
            } else if ((!accountDetails.isShareProfileEntered && StringUtils.isTrue(accountDetails.getAccountShareFlag()) && configInfo.hasAppUsers()) || forceAttendeeProfile) {
                return Intent(context, AttendeeProfileActivity::class.java)
            } else if (configInfo.getEventJson().hasTutorial() && !viewedTutorial) {
                com.twitter.sdk.android.tweetui.l_2.G("viewedTutorial${accountDetails.appEventID}", "1")
                val intent = Intent(context, TutorialActivity::class.java)
                intent.putExtra("justFinish", false)
                return intent
            } else {
                val activityIntent = if (configInfo.getHomeScreenVersion() > 1) {
                    Intent(context, BrickWallActivity::class.java)
                } else {
                    Intent(context, HomeActivity::class.java)
                }
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                return activityIntent
            }
        }
        //endregion

        //region Text Utils (Used in tests)
        /**
         * Builds a [URLSpan] for [matchingString]: a contained prefix is normalised to lower case, otherwise the
         * first prefix is put before the match.
         */
        @JvmStatic
        fun createLinkSpan(matchingString: String, prefixes: List<String>): URLSpan {
            val lowercasePrefixes = mutableListOf<String>()

            for (prefix in prefixes) {
                lowercasePrefixes.add(prefix.lowercase(Locale.US))
            }

            val matchReplaced = lowercasePrefixes.fold(
                matchingString to false,
                { (string, replaced), findString ->

                    val matches = string.takeIf { string.contains(findString, true) }

                    if (matches != null) {
                        matches.replace(findString, findString, true) to true
                    } else {
                        string to replaced
                    }
                }
            )

            // Return replaced match if the string changed, otherwise just put the prefix before the original match
            val replaceString =
                (if (matchReplaced.second) matchReplaced.first else null) ?: (prefixes.first().toString() + matchingString)

            return URLSpan(replaceString)
        }
        //endregion

        /** Maps the content behind [uri] read-only into memory, or returns null if it cannot be opened. */
        @JvmStatic
        fun mapUriReadOnly(context: Context, uri: Uri): MappedByteBuffer? {
            val contentResolver = context.contentResolver
            return try {
                contentResolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        //region UX Utils (Used in tests)
        @JvmStatic
        fun isDifferentNonEmpty(hint: String?, name: String?): Boolean {
            return StringUtils.isNotEmpty(hint) && StringUtils.isNotEmpty(name) && !hint.equals(name, true)
        }
        //endregion

        /**
         * Plays [Animator]s together, padded with an empty animator that lasts as long as the longest of them.
         */
        @JvmStatic
        fun playTogetherWithPadding(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
            var longestDuration: Long = 0

            for (i in 0 until animators.size) {
                val animator = animators[i]
                longestDuration = longestDuration.coerceAtLeast(animator.startDelay + animator.duration)
            }

            val paddingAnimator = ValueAnimator.ofInt(0, 0)

            paddingAnimator.duration = longestDuration
            animators.add(0, paddingAnimator)

            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun throwUnexpectedCharacter(text: String, expected: CharArray, index: Int) {
            val message = String.format(
                "Expected character %s at position %d, found %s: %s",
                Arrays.toString(expected), index + 1, text[index], text
            )
            throw DateTimeParseException(message, text, index)
        }

        /** Passes the entries of [map] to [fetchBlock] in batches of at most 999 entries. */
        @JvmStatic
        fun <K, V> fetchInBatches(map: androidx.collection.SimpleArrayMap<K, V>, fetchBlock: (androidx.collection.SimpleArrayMap<K, V>) -> Unit) {
            val batch = androidx.collection.SimpleArrayMap<K, V>(999)
            val size = map.size()
            var index = 0
            var count = 0
            while (index < size) {
                batch.put(map.keyAt(index), map.valueAt(index))
                index++
                count++
                if (count == 999) {
                    fetchBlock(batch)
                    batch.clear()
                    count = 0
                }
            }
            if (count > 0) {
                fetchBlock(batch)
            }
        }

        /** Resets the text size of [builder] and strips size spans from its text. */
        @JvmStatic
        fun clearFontSizes(builder: s1.a_2) {
            builder.k = -Float.MAX_VALUE
            builder.j = Int.MIN_VALUE
            val text = builder.a
            if (text is Spanned) {
                if (text !is Spannable) {
                    builder.a = SpannableString.valueOf(text)
                }
                val spannable = builder.a as Spannable
                for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        @JvmStatic
        fun resolveTextSize(type: Int, heightForType1: Int, heightForType0: Int, size: Float): Float {
            if (size == -Float.MAX_VALUE) {
                return -Float.MAX_VALUE
            }
            return when (type) {
                0 -> size * heightForType0
                1 -> size * heightForType1
                2 -> size
                else -> -Float.MAX_VALUE
            }
        }

        @JvmStatic
        fun showMessageDialog(context: Context, title: String, message: String) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(true)
            builder.setPositiveButton("OK", DismissClickListener(19))
            builder.create().show()
        }

        /** Starts [block] on [receiver] in the current thread and returns its result or the suspension marker. */
        @JvmStatic
        fun <T> runUndispatched(coroutine: q_2<T>, receiver: q_2<T>, block: suspend q_2<T>.() -> T): Any? {
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                u_2(e, false)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.T(result)
            if (state === f0_2.e) {
                return COROUTINE_SUSPENDED
            }
            if (state is u_2) {
                throw state.a
            }
            return f0_2.r(state)
        }

        /**
         * Returns true if the account may view the slides of [selectedPresentation].
         */
        @JvmStatic
        fun accessLevelRank(accessLevel: String?): Int {
            if (accessLevel == null) {
                return 0
            } else if (accessLevel.lowercase(Locale.getDefault())
                    .contains("Basic".lowercase(Locale.getDefault()))
            ) {
                return 1
            } else if (accessLevel.lowercase(Locale.getDefault())
                    .contains("Standard".lowercase(Locale.getDefault()))
            ) {
                return 2
            } else if (accessLevel.lowercase(Locale.getDefault())
                    .contains("Premium".lowercase(Locale.getDefault()))
            ) {
                return 3
            } else {
                return 0
            }
        }

        /**
         * Builds a path string starting with `$`, appending `[index]` for index nodes and `.key` for key nodes.
         */
        @JvmStatic
        fun buildJsonPath(length: Int, nodeTypes: IntArray, pathKeys: Array<String?>, jsonKeyIndices: IntArray): String {
            val path = StringBuilder("$")

            for (pathIndex in 0..<length) {
                val nodeType = nodeTypes[pathIndex]

                if (nodeType == 1 || nodeType == 2) {
                    path.append('[')
                    path.append(jsonKeyIndices[pathIndex])
                    path.append(']')
                } else if (nodeType == 3 || nodeType == 4 || nodeType == 5) {
                    path.append('.')
                    val key = pathKeys[pathIndex]
                    if (key != null) {
                        path.append(key)
                    }
                }
            }

            return path.toString()
        }

        /**
         * Copies a raw resource file, given its ID to the given file.
         *
         * @param file     the file to write the resource to.
         * @param res      the [Resources] to load the file from.
         * @param resId    the resource identifier for the file.
         * @return true if the copy was successful.
         */
        @JvmStatic
        fun copyRawResourceToFile(file: File?, res: Resources, resId: Int): Boolean {
            var `is`: InputStream? = null
            return try {
                `is` = res.openRawResource(resId)
                copyStreamToFile(file, `is`)
            } finally {
                closeQuietly(`is`)
            }
        }


        /**
         * Copies the contents of an input stream to the given target file.
         *
         * @param target the file to write the resource to.
         * @param is     the [InputStream] to get the file contents.
         * @return true if the copy was successful.
         */
        @JvmStatic
        fun copyStreamToFile(target: File?, `is`: InputStream?): Boolean {
            // Permit disk writes on this thread for the duration of the copy.
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var fos: FileOutputStream? = null
            val buffer = ByteArray(1024)
            var len: Int
            try {
                fos = FileOutputStream(target, false)

                do {
                    len = `is`!!.read(buffer)
                    if (len != -1) {
                        fos.write(buffer, 0, len)
                    }
                } while (len != -1)
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(fos)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /**
         * Closes the given closeable quietly, absorbing IOExceptions.
         *
         * @param closeable the closeable to close.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // ignored.
            }
        }

        /** Draws a round avatar holding the initials of [name]. */
        @JvmStatic
        fun createInitialsDrawable(application: EventScribeApplication, name: String): BitmapDrawable {
            val initials = getInitials(name)
            val textPaint = Paint()
            textPaint.color = androidx.core.content.ContextCompat.getColor(EventScribeApplication.instance, R.color.white)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.textSize = 48.0f
            textPaint.isAntiAlias = true
            textPaint.typeface = Typeface.DEFAULT
            val backgroundPaint = Paint()
            backgroundPaint.color = androidx.core.content.ContextCompat.getColor(EventScribeApplication.instance, R.color.chat_thumbnail_bg_color)
            backgroundPaint.isAntiAlias = true
            val width = dpToPx(48.0f)
            val height = dpToPx(48.0f)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val centerX = width / 2.0f
            val centerY = height / 2.0f
            canvas.drawCircle(centerX, centerY, centerX, backgroundPaint)
            val descent = textPaint.descent()
            canvas.drawText(initials, centerX, centerY - (textPaint.ascent() + descent) / 2.0f, textPaint)
            return BitmapDrawable(application.resources, bitmap)
        }

        /** Returns the name of the current Android physical device (e.g. Nexus 5). */
        @JvmStatic
        val deviceName: String
            get() {
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL

                return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
                    capitalize(model)
                } else {
                    capitalize(manufacturer) + " " + model
                }
            }

        /** Capitalizes a string */
        @JvmStatic
        fun capitalize(value: String): String {
            if (value.isEmpty()) return ""
            val first = value[0]
            if (Character.isUpperCase(first)) {
                return value
            } else {
                return first.uppercaseChar().toString() + value.substring(1)
            }
        }

        /**
         * Returns true if [allowed] is empty or shares a `@@@`-separated value with [values].
         */
        @JvmStatic
        fun hasCommonToken(values: String?, allowed: String?): Boolean {
            var result = true
            if (allowed != null && allowed != "") {
                val wrapped = "@@@" + allowed + "@@@"
                if (values != null && allowed != "") {
                    for (token in values.split("@@@")) {
                        if (token != "" && wrapped.contains("@@@" + token + "@@@")) {
                            return result
                        }
                    }
                }
                result = false
            }
            return result
        }

        /** Computes the scale factor to be applied to the image based on the source and destination sizes. */
        @JvmStatic
        fun computeScaleFactor(width: Int, height: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
            val widthPercent = dstWidth / width.toDouble()
            val heightPercent = dstHeight / height.toDouble()

            // Fit should return the smallest scale factor, Fill should return the biggest scale factor scale
            return when (scale) {
                Scale.FIT -> Math.min(widthPercent, heightPercent)
                Scale.FILL -> Math.max(widthPercent, heightPercent)
            }
        }

        /**
         * Returns true if access level [has] satisfies the required access level [needs].
         */
        @JvmStatic
        fun hasAccessLevel(has: String?, needs: String?): Boolean {
            var hasAccess = false
            if (needs != null && has != null) {
                when (needs) {
                    "Basic" -> hasAccess =
                        has == "Basic" || has == "Standard" || has == "Premium"
                    "Standard" -> hasAccess =
                        has == "Standard" || has == "Premium"
                    "Premium" -> hasAccess = has == "Premium"
                }

                return hasAccess
            }

            return hasAccess
        }

        /**
         * Returns true if the account's access level satisfies the presentation's access level.
         */
        @JvmStatic
        fun hasPresentationAccess(presentationInfo: Presentation): Boolean {
            val aal = presentationInfo.conference.account.accountAccessLevel
            val slideAAL = presentationInfo.presentationData.aal
            var hasAccess = false
            if (StringUtils.isEmpty(slideAAL)) {
                hasAccess = true
            } else {
                when (slideAAL) {
                    "Basic" -> hasAccess =
                        aal == "Basic" || aal == "Standard" || aal == "Premium"
                    "Standard", "StandardPremium" -> hasAccess = aal == "Standard" || aal == "Premium"
                    "Premium" -> hasAccess = aal == "Premium"
                }
            }
            return hasAccess
        }

        /**
         * Returns true if the account's access level satisfies the conference's slide access level.
         */
        @JvmStatic
        fun hasSlideAccess(presentationInfo: Presentation): Boolean {
            val userAAL = presentationInfo.conference.account.accountAccessLevel
            val slidesALL = presentationInfo.conference.config.slideAccessLevel

            if (userAAL == null || slidesALL == null) {
                return true
            }

            return when (slidesALL) {
                "Basic" -> userAAL == "Basic" || userAAL == "Standard" || userAAL == "Premium"
                "Premium" -> userAAL == "Premium"
                "Standard" -> userAAL == "Standard" || userAAL == "Premium"
                else -> false
            }
        }

        //region User Utils (Used in tests)
        @JvmStatic
        fun canViewPresentation(
            account: AccountDetails?,
            configInfo: ConfigInfo,
            selectedPresentation: Presentation?
        ): Boolean {
            if (selectedPresentation == null) {
                return false
            }

            val eal = account!!.accountAccessLevel
            val sal = configInfo.slideAccessLevel

            // Get all of the levels for easy comparison
            val eventLevel = accessLevelRank(sal)
            val userLevel = accessLevelRank(eal)

            return eventLevel <= 1 || userLevel >= eventLevel || selectedPresentation.userHasCorrectUnlockCode()
        }
        //endregion

        /** Picks an image size bucket from the longer screen edge in pixels. */
        @JvmStatic
        fun getScreenSizeBucket(): String {
            val displayMetrics = EventScribeApplication.instance.resources.displayMetrics

            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels

            val baseSize = if (width >= height) width else height

            if (baseSize <= 667) {
                return "480"
            } else if (baseSize <= 2300) {
                return "812"
            } else {
                return "1024"
            }
        }

        @JvmStatic
        fun assertCharacter(field: Field, text: String, index: Int, expected: Char) {
            if (index >= text.length) {
                val message = "Unexpected end of input, missing field " + field.name + ": " + text
                throw DateTimeParseException(message, text, index)
            }
            if (text[index] != expected) {
                val message = String.format(
                    "Expected character %s at position %d, found %s: %s",
                    expected, index + 1, text[index], text
                )
                throw DateTimeParseException(message, text, index)
            }
        }

        @JvmStatic
        fun dpToPx(dp: Float): Int {
            return (dp * EventScribeApplication.instance.resources.displayMetrics.density).toInt()
        }

        /**
         * Decodes Base64 text, retrying with the last character dropped and then with added padding.
         * Returns the input trimmed if no attempt succeeds.
         */
        @JvmStatic
        fun decodeBase64Lenient(value: String?): String {
            if (value == null) {
                return ""
            }
            var result: String = value
            try {
                result = String(Base64.decode(value, 0))
            } catch (e: Exception) {
                try {
                    result = String(Base64.decode(value.substring(0, value.length - 1), 0))
                } catch (e1: Exception) {
                    try {
                        result = String(Base64.decode(value + "=", 0))
                    } catch (e2: Exception) {
                        try {
                            result = String(Base64.decode(value + "==", 0))
                        } catch (e3: Exception) {
                            try {
                                result = String(Base64.decode(value + "===", 0))
                            } catch (e4: Exception) {
                            }
                        }
                    }
                }
            }
            return result.trim()
        }

        @JvmStatic
        fun createDownloader(option: Int, conference: Conference): DataDownloader {
            return when (option) {
                1 -> ChainedDownloader(EventContentSync(false, 6, conference), conference, 13)
                2 -> ChainedDownloader(EventContentSync(false, 5, conference), conference, 6)
                3 -> ChainedDownloader(EventContentSync(false, 2, conference), conference, 1)
                4 -> EventContentSync(false, 0, conference)
                5 -> ChainedDownloader(ChainedDownloader(EventContentSync(false, 12, conference), conference, 10), conference, 11)
                6 -> ChainedDownloader(EventContentSync(false, 9, conference), conference, 8)
                7 -> EventContentSync(7, conference)
                8 -> ChainedDownloader(
                    ChainedDownloader(
                        ChainedDownloader(
                            ChainedDownloader(
                                ChainedDownloader(
                                    ChainedDownloader(EventContentSync(false, 3, conference), conference, 2),
                                    conference, 20
                                ),
                                conference, 19
                            ),
                            conference, 3
                        ),
                        conference, 15
                    ),
                    conference, 0
                )
                9 -> ChainedDownloader(EventContentSync(false, 13, conference), conference, 14)
                10 -> ChainedDownloader(EventContentSync(false, 19, conference), conference, 4)
                12 -> ChainedDownloader(ConferenceDataRequest(conference), conference, 7)
                14 -> EventContentSync(false, 1, conference)
                15 -> EventContentSync(false, 24, conference)
                16 -> EventContentSync(false, 15, conference)
                17 -> ChainedDownloader(EventContentSync(false, 16, conference), conference, 16)
                18 -> EventContentSync(false, 14, conference)
                19 -> EventContentSync(false, 17, conference)
                20 -> ChainedDownloader(EventContentSync(false, 10, conference), conference, 9)
                21 -> ChainedDownloader(EventContentSync(false, 18, conference), conference, 17)
                22 -> EventContentSync(false, 21, conference)
                23 -> ChainedDownloader(HomeScreenRequest(0, conference), conference, 5)
                24 -> ChainedDownloader(HomeScreenRequest(1, conference), conference, 12)
                25 -> ConfigDataHelper(conference)
                26 -> EventContentSync(false, 23, conference)
                27 -> ChainedDownloader(EventContentSync(false, 4, conference), conference, 4)
                28 -> ChainedDownloader(EventContentSync(false, 20, conference), conference, 18)
                29 -> ChainedDownloader(EventContentSync(false, 22, conference), conference, 18)
                30 -> FeedRequest(conference, "General", null, false)
                31 -> EventContentSync(false, 11, conference)
                32 -> EventContentSync("0", conference)
                33 -> EventContentSync(8, conference)
                else -> throw IllegalArgumentException("Invalid download option for download factory: $option")
            }
        }

        /** Returns the upper-case initials of [name], at most the first and last one. */
        @JvmStatic
        fun getInitials(name: String): String {
            val builder = StringBuilder()
            for (part in name.trim().split(" ")) {
                if (part.isNotEmpty()) {
                    builder.append(part[0])
                }
            }
            val letters = builder.toString()
            return (if (letters.length > 2) letters[0].toString() + letters[letters.length - 1] else letters)
                .uppercase(Locale.getDefault())
        }

        @JvmStatic
        fun getSlideBaseUrl(conference: Conference): String {
            return if (conference.config.slideURL.endsWith("/")) conference.config.slideURL
            else conference.config.slideURL + "/"
        }

        @JvmStatic
        fun connectionStateName(state: m_2): String {
            return if (state is p_2) "connection.connected" else state.j()
        }

        /**
         * Finds web URLs, e-mail addresses and `@mentions` in a [Spannable] and attaches clickable spans to them,
         * skipping matches that overlap existing [URLSpan]s.
         *
         * @param text the text potentially containing web urls and mentions needing markup
         * @param users the list of [User]s to look for when matching `@mentions`
         *
         * @return true when markup was applied
         */
        @JvmStatic
        fun linkifyMentions(text: Spannable, users: List<User>): Boolean {
            val allSpans = run {
                val urlSpans = findClickableSpans(
                    text = text,
                    regex = s0.c_2.a,
                    matchFilter = Linkify.sUrlMatchFilter,
                    makeSpan = io.getstream.chat.android.state.extensions.a_2(23)
                )

                val emailSpans =
                    findClickableSpans(text, s0.c_2.b, null, io.getstream.chat.android.state.extensions.a_2(24))

                urlSpans + emailSpans
            } + users.flatMap { user ->
                findClickableSpans(
                    text = text,
                    regex = Pattern.compile("((?:\\B|^)(@${Pattern.quote(user.name)})(?:\\b|$))"),
                    matchFilter = null
                ) {
                    i_2(user)
                }
            }

            val existingSpans = text.getSpans(0, text.length, URLSpan::class.java)
                .map {
                    d_2(
                        it,
                        text.getSpanStart(it),
                        text.getSpanEnd(it)
                    )
                }

            // Find intersections that must be removed to prevent overlap of clickable spans.
            val substrFilterIntervals = existingSpans.flatMap { urlSpan ->
                val startOverlap =
                    allSpans.filter { span ->
                        span.b <= urlSpan.b && span.c > urlSpan.b
                    }
                val endOverlap =
                    allSpans.filter { span ->
                        urlSpan.b <= span.b && span.b < urlSpan.c
                    }
                startOverlap + endOverlap
            }.toSet()

            val autoLinkItems = allSpans.filterNot { it in substrFilterIntervals }

            autoLinkItems.forEach { item ->
                text.setSpan(item.a, item.b, item.c, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            return autoLinkItems.isNotEmpty()
        }

        /**
         * Find clickable span matches for a given regex. Each span is made clickable by attaching it with [Spannable.setSpan]
         *
         * @return a list of match spans that can be turned into clickable spans
         */
        @JvmStatic
        fun findClickableSpans(
            text: Spannable,
            regex: Pattern,
            matchFilter: Linkify.MatchFilter?,

            makeSpan: (String) -> Any?
        ): ArrayList<d_2> {
            val matches = ArrayList<d_2>()
            val matcher = regex.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()

                // First ask the filter, if one was provided, if each match should be used
                if (matchFilter == null || matchFilter.acceptMatch(text, start, end)) {
                    // If so, call the span factory to provide a new span
                    val span = matcher.group(0)?.let { makeSpan(it) as ClickableSpan? }
                    if (span != null) matches.add(d_2(span, start, end))
                }
            }
            return matches
        }

        /** The downloader of data type [option] for [conference] (createDownloader's name in the event download). */
        @JvmStatic
        fun createDownloadOption(option: Int, conference: Conference?): DataDownloader =
            createDownloader(option, conference!!)
    }
}
