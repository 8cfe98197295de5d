/*
 * Bundles small callbacks behind one class whose type field, set by whichever constructor is used,
 * decides only what create() returns. Its working paths parse settings JSON into a SettingsResult,
 * turn a scanned QR URL into a QrCodeEvent posted on the default EventBus, trim long stack traces,
 * lazily create one shared permissions helper registered for activity lifecycle callbacks, and
 * hand a loaded image to a ContactSaveTask. The bitmap methods allocate a new bitmap on every get
 * and recycle on put, and the subtitle factory methods accept no format.
 */
package app.settings2

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.Format
import androidx.recyclerview.widget.RecyclerView
import app.common.CallbackDispatcher
import com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData as Features
import app.imageloading.AppUtils
import app.ui.support.ImageTargetAction
import callbacks.ImageCallback
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.qrcodes.QrCodeEvent
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import config.ConfigProvider
import contacts.ContactSaveParams
import contacts.ContactSaveTask
import containers.ItemContainer
import display.BitmapSink
import org.greenrobot.eventbus.EventBus
import extractor.Decoder
import functions.Mapper
import handlers.DisplayHandler
import hooks.ViewHolderHook
import io.getstream.android.push.permissions.e_2
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.MediaAttachmentView
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.MediaAttachmentsGroupView
import io.getstream.chat.android.ui.feature.pinned.list.PinnedMessageListView
import bitmaps.ResourceCallback
import listeners.Listener
import org.json.JSONException
import org.json.JSONObject
import pipeline.PipelineStep
import plugins.ServiceLocator
import pools.Callback2
import settings.Loader
import settings.SettingsResult
import thumbnails.ThumbnailListener
import java.util.ArrayList

class AppCallbacks : SettingsProvider, Listener, Callback2, ImageCallback, PipelineStep, Decoder,
	ThumbnailListener, Continuation<Any?, Any?>, ConfigProvider, QrCodeHandler, Mapper,
	ResourceCallback, ViewHolderHook, Loader, DisplayHandler {

	/**
	 * Read only by create(), where 7 selects an ArrayList and any other value an ItemContainer.
	 */
	@JvmField
	val type: Int

	constructor(type: Int) {
		this.type = type
	}

	/**
	 * The layout is not kept; type is fixed at 2.
	 */
	constructor(layout: ConstraintLayout) {
		this.type = 2
	}

	/**
	 * None of the views are kept; type is fixed at 3.
	 */
	constructor(
		view: PinnedMessageListView,
		titleView: TextView,
		iconView: ImageView,
		recyclerView: RecyclerView
	) {
		this.type = 3
	}

	companion object {
		/**
		 * Caps the stored constraint's maximum height for the view id at
		 * MediaAttachmentsGroupView.M when single, else twice that; it changes only the
		 * ConstraintSet, so the effect shows once the set is applied to a layout.
		 */
		@JvmStatic
		fun setAttachmentSize(constraintSet: ConstraintSet, view: MediaAttachmentView, single: Boolean) {
			val id = view.id
			val size = if (single) MediaAttachmentsGroupView.M else MediaAttachmentsGroupView.M * 2
			constraintSet.getConstraint(id).layout.heightMax = size
		}
	}

	/**
	 * Double-checked lazy creation: the static e_2.m is read without the lock, then rechecked
	 * under the lock on this object before one instance is created, stored and registered.
	 */
	fun getPermissionsHelper(application: Application): e_2? {
		var permissionsHelper = e_2.m
		if (permissionsHelper == null) {
			synchronized(this) {
				permissionsHelper = e_2.m
				if (permissionsHelper == null) {
					val helper = e_2()
					e_2.m = helper
					// Registered only in the branch that stores the new instance, so a later call
					// that finds it already set does not register again.
					application.registerActivityLifecycleCallbacks(helper)
					permissionsHelper = helper
				}
			}
		}
		return permissionsHelper
	}

	override fun onLoadingStarted(view: View, imageUri: String) {}

	override fun close() {}

	override fun clearMemory() {}

	override fun onLoadingCancelled(view: View, imageUri: String) {}

	override fun onLoadingFailed(imageUri: String, view: View, dispatcher: CallbackDispatcher) {}

	/**
	 * The view must be an ImageView or the cast throws. The image is cleared first, then a
	 * ContactSaveTask built with the view's context and the view receives the loaded bitmap.
	 */
	override fun onImageLoaded(imageUri: String, view: View, loadedBitmap: Bitmap) {
		(view as ImageView).setImageBitmap(null)
		val context = view.context
		val contactSaveParams = ContactSaveParams()
		contactSaveParams.context = context
		ContactSaveTask(contactSaveParams, view).execute(loadedBitmap)
	}

	override fun write(timestamp: Long, message: String) {

	}

	override fun trimMemory(level: Int) {
	}

	override fun getType(format: Format): Int {
		return 1
	}

	/**
	 * Callers should consult supportsFormat, which returns false for every format, since this
	 * always throws.
	 */
	override fun createSubtitleDecoder(format: Format): SubtitleParser {

		throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
	}

	override fun supportsFormat(format: Format): Boolean {
		return false
	}

	/**
	 * params are ignored; at most a debug line is written, and only when the tag is loggable at
	 * DEBUG.
	 */
	override fun logEvent(params: Bundle?) {
		if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
			Log.d(
				"FirebaseCrashlytics",
				"Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
				null
			)
		}
	}

	/**
	 * The cast comes first, so a non-Throwable argument throws ClassCastException; the error is
	 * returned as-is after the getTertiary call, whose result is discarded.
	 */
	override fun call(p: Any): Any {

		val error = p as Throwable
		ServiceLocator.instance.getTertiary()
		return error
	}

	override fun then(task: Task<Any?>): Any? {

		return null
	}

	/**
	 * The view-taking constructors set 2 or 3, so an ArrayList comes only from constructing with
	 * type 7.
	 */
	override fun create(): Any {
		return when (type) {
			7 -> ArrayList<Any>()
			else -> ItemContainer()
		}
	}

	override fun readText(): String? {
		return null
	}

	/**
	 * The bitmap is recycled rather than kept, so callers must not use it afterwards; get and
	 * getDirty always allocate new bitmaps.
	 */
	override fun put(bitmap: Bitmap) {

		bitmap.recycle()
	}

	override fun get(x: Int, y: Int, config: Bitmap.Config): Bitmap {

		return Bitmap.createBitmap(x, y, config)
	}

	override fun getDirty(x: Int, y: Int, config: Bitmap.Config): Bitmap {

		return Bitmap.createBitmap(x, y, config)
	}

	override fun display(resource: Bitmap, result: BitmapSink) {

		result.accept(resource)
	}

	override fun getSize(bitmapSize: Long): Long {

		return bitmapSize
	}

	/**
	 * Keeps what follows the last '/': "a/b/c.png" gives "c.png", a name with no slash is returned
	 * whole since -1 + 1 is 0, and a trailing slash gives an empty string.
	 */
	override fun generateName(url: String): String {
		return url.substring(url.lastIndexOf('/') + 1)
	}

	@Throws(JSONException::class)
	override fun parseSettings(utils: AppUtils, json: JSONObject): SettingsResult {

		val settingsVersion = json.optInt("settings_version", 0)
		val cacheDuration = json.optInt("cache_duration", 3600)

		val onDemandUploadRateMax = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
		val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
		val onDemandBackoffStepDuration =
			json.optInt("on_demand_backoff_step_duration_seconds", 60)

		val sessionData: ImageTargetAction
		// Without a "session" object the same default path runs against an empty JSONObject,
		// giving 8 custom exception events either way.
		if (json.has("session")) {
			val defaultIfMissing = 8
			val sessionJson = json.getJSONObject("session")
			val maxCustomExceptions =
				sessionJson.optInt("max_custom_exception_events", defaultIfMissing)
			sessionData = ImageTargetAction(maxCustomExceptions, 6)
		} else {
			val sessionJson = JSONObject()
			val defaultIfMissing = 8
			val maxCustomExceptions =
				sessionJson.optInt("max_custom_exception_events", defaultIfMissing)
			sessionData = ImageTargetAction(maxCustomExceptions, 6)
		}
		val featuresJson = json.getJSONObject("features")

		val collectReports = featuresJson.optBoolean("collect_reports", true)
		val collectAnrs = featuresJson.optBoolean("collect_anrs", false)
		val collectBuildIds = featuresJson.optBoolean("collect_build_ids", false)
		val featuresData =
			Features(collectReports, collectAnrs, collectBuildIds)
		// An explicit expires_at is used as-is; otherwise cache_duration seconds are converted to
		// milliseconds as a Long and added to now, e.g. the default 3600 gives now plus 3,600,000.
		val expiresAt = if (json.has("expires_at"))
			json.optLong("expires_at")
		else
			cacheDuration * 1000L + System.currentTimeMillis()

		return SettingsResult(
			expiresAt,
			sessionData,
			featuresData,
			onDemandUploadRateMax,
			onDemandBackoffBase,
			onDemandBackoffStepDuration
		)
	}

	override fun handleQrCode(
		context: Context,
		url: String,
		conference: Conference
	) {
		// Pull just the QR code value supplied
		val qr = if (url.contains("shfp"))
			// Takes the text between the first '=' and the first '&', e.g. "shfp=abc&x=1" gives
			// "abc". With no '&', the rest of the string is taken. This throws if '&' comes before '='.
			url.substring(url.indexOf("=") + 1, url.indexOf("&").let { if (it < 0) url.length else it })
		else
			url.substring(url.lastIndexOf("=") + 1)
		// Send code string to event
		val bus = EventBus.getDefault()
		val myEvent = QrCodeEvent()
		myEvent.code = qr
		bus.post(myEvent)
	}

	override fun delete() {

	}

	override fun readBytes(): ByteArray? {

		return null
	}

	/**
	 * Stack traces of 1024 frames or fewer come back as the same array. Longer ones keep both
	 * ends: with 2000 frames, indices 0 to 511 and 1488 to 1999 fill the 1024-slot result and the
	 * middle is dropped.
	 */
	override fun trimStackTrace(stacktrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
		if (stacktrace.size <= 1024) {
			return stacktrace
		}

		// Get the first 512 and last 512 frames
		val finalTrace = arrayOfNulls<StackTraceElement>(1024)
		System.arraycopy(stacktrace, 0, finalTrace, 0, 512)
		System.arraycopy(stacktrace, stacktrace.size - 512, finalTrace, 512, 512)

		return finalTrace
	}
}
