/*
 * Collects unrelated helpers behind one class that implements many interfaces, where many
 * overrides do nothing or return a fixed value. Static helpers in the companion build a reactions
 * style from styled attributes, test whether a path names a .class file, measure vertical centres
 * of views, compute tab indicator bounds and convert dates. The subtitle methods supportsFormat,
 * createSubtitleDecoder and getType all switch on the same nine MIME types, so a type added to one
 * must be added to the others. setIndicatorBounds relies on getTabBounds, and parseSettings
 * returns the fixed values built by createDefaultSettings.
 */
package app.imageloading

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ListAdapter
import androidx.media3.common.Format
import app.common.PgsDecoder
import com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData as Features
import app.resources.ResourceIds
import app.settings2.SettingsProvider
import app.settings2.SubtitleParser
import app.ui.support.ImageTargetAction
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import com.velnevio.mydefaultpname.base.BaseListActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.hermes.HermesLoginService
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler
import com.google.android.material.tabs.TabLayout
import compat.getColorCompat
import digest.DigestWrapper
import androidx.media3.extractor.text.dvb.DvbParser as DvbSubtitleParser
import extractor.DefaultSubtitleDecoder
import extractor.Factory
import extractor.SubtitleDecoder
import extractor.SubtitleOutput
import functions.MappedValue
import functions.Mapper
import functions.Transformer
import interpolation.MathUtils
import io.getstream.chat.android.client.n_2
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.MessageOptionsUserReactionAlignment
import io.reactivex.rxjava3.core.Completable
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import androidx.core.content.ContextCompat as ServiceLauncher
import usecase.LeadCommand
import listeners.Listener
import loaders.Fetcher
import loaders.FileDataModel
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory as ModelLoaderRegistry
import loaders.StreamModelLoader
import logging.LogEntry
import logging.Logger
import metrics.DimensionUtils
import mp4vtt.Mp4VttParser
import okio.ByteString
import org.json.JSONObject
import paths.RateAppClickListener
import plugins.ServiceLocator
import pools.Callback2
import pools.Handler2
import providers.Provider
import reactions2.ViewReactionsStyleBuilder
import reactions2.ViewReactionsViewStyle
import settings.Loader
import settings.SettingsResult
import androidx.media3.extractor.text.ssa.SsaParser as SsaSubtitleParser
import androidx.media3.extractor.text.subrip.SubripParser as SubRipSubtitleParser
import tabs.TabItemView
import toast.ToastEvent
import androidx.media3.extractor.text.ttml.TtmlParser as TtmlSubtitleParser
import androidx.media3.extractor.text.tx3g.Tx3gParser as TX3GSubtitleParser
import vobsub.VobsubDecoder

class AppUtils : SettingsProvider, Listener, Handler2, QrCodeHandler, Factory, Provider, Logger,
	Transformer, Mapper, Callback2, LeadCommand, Loader, Fetcher {

	override fun teardown() {
	}

	override fun isEnabled(): Boolean {
		return false
	}

	companion object {
		@JvmField
		var instance: AppUtils? = null

		@JvmStatic
		fun buildReactionsStyle(
			context: Context,
			attrs: AttributeSet?
		): ViewReactionsViewStyle {
			val a = context.obtainStyledAttributes(
				attrs,
				ResourceIds.attrIdsTwentySixth,
				R.attr.streamUiMessageListViewReactionsStyle,
				0
			)
			val builder = ViewReactionsStyleBuilder(context, a)

			return builder.apply {
				// The second argument of each getColor or getDimension is the fallback used when
				// the attribute at that index is unset, e.g. the grey whisper colour for both the
				// own bubble border and the own bubble fill.
				bubbleBorderColorMine = a.getColor(
					2,
					context.getColorCompat(R.color.stream_ui_grey_whisper)
				)
				bubbleBorderColorTheirs = com.bumptech.glide.e_2.l(a, 3)
				// The default width comes through a Number cast, so any numeric type is accepted
				// but the value must not be null.
				bubbleBorderWidthMine = a.getDimension(
					4,
					(ViewReactionsViewStyle.defaultBubbleBorderWidth.value as Number).toFloat()
				)
				bubbleBorderWidthTheirs = com.bumptech.glide.e_2.q(a, 5)
				bubbleColorMine = a.getColor(
					6,
					context.getColorCompat(R.color.stream_ui_grey_whisper)
				)
				bubbleColorTheirs = a.getColor(
					7,
					context.getColorCompat(R.color.stream_ui_grey_gainsboro)
				)
				// Stored as a raw int; when unset, the BY_USER alignment's int value is used.
				messageOptionsUserReactionOrientation = a.getInt(
					0,
					MessageOptionsUserReactionAlignment.BY_USER.value
				)
				// Index 1 is read by the builder itself rather than assigned here, still inside
				// apply so it lands before build().
				readReactionSorting(1)
			}.build()
		}

		@JvmStatic
		fun isNotClassFile(path: RateAppClickListener): Boolean {
			var bytes = path.bytes
			// Find the last path separator, either slash or backslash
			var index = bytes.lastIndexOf(okio.internal.c_2.a)
			// The other separator is tried only when the first does not occur anywhere in the
			// bytes.
			if (index == -1) {
				index = bytes.lastIndexOf(okio.internal.c_2.b)
			}
			if (index != -1) {
				// Skips the separator itself; a path ending in a separator leaves an empty name,
				// so the method returns true.
				bytes = bytes.substring(index + 1)
			} else if (path.volumeLetter() != null && bytes.size == 2) {
				// A two-byte path with a volume letter and no separator, such as "C:", is treated
				// as having no name, so the result is true.
				bytes = ByteString.EMPTY
			}
			return !bytes.utf8().endsWith(".class")
		}

		@JvmStatic
		fun verticalCenterDistance(view: View, other: View): Float {
			val viewCenter = view.height / 2.0f + (view.top + view.paddingTop)
			val otherCenter = other.height / 2.0f + (other.top + other.paddingTop)
			return Math.abs(otherCenter - viewCenter)
		}

		@JvmStatic
		fun getTabBounds(tabs: TabLayout, tab: View?): RectF {
			var contentLeft: Int
			var contentTop: Int
			var contentRight: Int
			var contentBottom: Int
			var set = false
			if (tab == null) return RectF()
			// Content-fitted bounds apply only when the indicator is not full width and the tab is a
			// TabItemView; otherwise the whole tab's bounds are used.
			if (!tabs.isTabIndicatorFullWidth && tab is TabItemView) {
				// Calculate the width of the contents
				val icon = tab.icon
				val text = tab.label
				val badge = tab.badge
				val contents2 = arrayOf(icon, text, badge)
				contentLeft = 0
				contentRight = 0
				contentTop = 0
				contentBottom = 0
				// Takes the union of the horizontal extents of visible children; set marks that a
				// first child was seen, so min and max start from real edges rather than 0. With
				// no visible child the width stays 0.
				for (i in 0..2) {
					val content = contents2[i]
					if (content != null && content.visibility == View.VISIBLE) {
						contentLeft = if (set) Math.min(contentLeft, content.left) else content.left
						contentRight = if (set) Math.max(contentRight, content.right) else content.right
						set = true
					}
				}
				val contentWidth = contentRight - contentLeft
				// Calculate the height of the contents
				val contents = arrayOf(icon, text, badge)
				// Cleared so the vertical pass restarts from the first visible child instead of
				// reusing the horizontal pass's flag.
				set = false
				for (i in 0..2) {
					val content = contents[i]
					if (content != null && content.visibility == View.VISIBLE) {
						contentTop = if (set) Math.min(contentTop, content.top) else content.top
						contentBottom =
							if (set) Math.max(contentBottom, content.bottom) else content.bottom
						set = true
					}
				}
				val contentHeight = contentBottom - contentTop
				// Content narrower than 24dp is widened to 24dp; the height is never padded.
				val minWidth = DimensionUtils.dpToPx(tab.context, 24).toInt()
				val width = if (contentWidth < minWidth) minWidth else contentWidth
				// The box is centred on the tab using integer division. Example: a tab from 100 to
				// 300 with content width 60 gives centre 200 and edges 170 and 230; an odd width
				// of 61 also gives 170 and 230, losing one pixel.
				val tabCenterX = (tab.left + tab.right) / 2
				val tabCenterY = (tab.top + tab.bottom) / 2
				val left = tabCenterX - width / 2
				val top = tabCenterY - contentHeight / 2
				val right = tabCenterX + width / 2
				val bottom = tabCenterY + contentHeight / 2
				return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
			}
			// Full-width indicators and tabs that are not a TabItemView use the tab's own edges.
			return RectF(tab.left.toFloat(), tab.top.toFloat(), tab.right.toFloat(), tab.bottom.toFloat())
		}

		@JvmStatic
		fun toMillis(date: Date?): Long? {

			return if (date != null) date.getTime() else null
		}

		@JvmStatic
		fun createDefaultSettings(utils: AppUtils?): SettingsResult {

			val maxCustomExceptions = 8
			val crashlyticsConfig = ImageTargetAction(maxCustomExceptions, 6)
			val featuresConfig = Features(true, false, false)
			// 60 * 60 * 1000 is 3,600,000 ms, computed as Int, which fits, then added to the Long
			// clock value.
			val expiresAt = System.currentTimeMillis() + 60 * 60 * 1000
			val uploadRatePerMinute = 10.0
			val backoffBase = 1.2
			val backoffIntervalSkewSeconds = 60
			return SettingsResult(
				expiresAt,
				crashlyticsConfig,
				featuresConfig,
				uploadRatePerMinute,
				backoffBase,
				backoffIntervalSkewSeconds
			)
		}

		@JvmStatic
		fun toDate(millis: Long?): Date? {

			var date: Date? = null
			if (millis != null) {
				date = Date(millis)
			}
			return date
		}
	}

	fun getCurrentUser(): User? {
		return n_2.d().currentUser
	}

	/**
	 * Moves only the horizontal edges of the indicator: left and right are each interpolated by
	 * value between the start and end tab bounds, while top and bottom keep the drawable's current
	 * bounds. Edges are truncated with toInt, and a null tab contributes 0 edges from its empty
	 * RectF.
	 */
	fun setIndicatorBounds(
		tabs: TabLayout,
		startTab: View?,
		endTab: View?,
		value: Float,
		indicator: Drawable
	) {
		val startBounds = getTabBounds(tabs, startTab)
		val endBounds = getTabBounds(tabs, endTab)
		indicator.setBounds(
			MathUtils.lerp(startBounds.left.toInt(), value, endBounds.left.toInt()),
			indicator.bounds.top,
			MathUtils.lerp(startBounds.right.toInt(), value, endBounds.right.toInt()),
			indicator.bounds.bottom
		)
	}

	override fun applyParams(params: ParamMap) {

	}

	/**
	 * Both arguments are ignored; a new DefaultSubtitleDecoder is returned on every call.
	 */
	override fun createDecoder(algorithmStringId: Int, initializationDataSize: Int): SubtitleDecoder {

		return DefaultSubtitleDecoder()
	}

	override fun hasBookmark(): Boolean {

		return false
	}

	override fun endTracks() {
	}

	/**
	 * A null MIME type matches none of the nine strings, so the result is false.
	 */
	override fun supportsFormat(format: Format): Boolean {

		val mimeType = format.sampleMimeType
		return "text/x-ssa" == mimeType
			|| "text/vtt" == mimeType
			|| "application/x-mp4-vtt" == mimeType
			|| "application/x-subrip" == mimeType
			|| "application/x-quicktime-tx3g" == mimeType
			|| "application/pgs" == mimeType
			|| "application/vobsub" == mimeType
			|| "application/dvbsubs" == mimeType
			|| "application/ttml+xml" == mimeType
	}

	/**
	 * Picks a parser by MIME type, passing the format's initializationData only to the DVB, TX3G,
	 * SSA and VobSub parsers. Callers should check supportsFormat first, since any other type
	 * throws.
	 */
	override fun createSubtitleDecoder(format: Format): SubtitleParser {

		val mimeType = format.sampleMimeType
		if (mimeType != null) {
			val initializationData = format.initializationData
			when (mimeType) {
				"application/dvbsubs" -> return DvbSubtitleParser(initializationData)
				"application/pgs" -> return PgsDecoder(14)
				"application/x-mp4-vtt" -> return Mp4VttParser(10)
				"text/vtt" -> return androidx.media3.extractor.text.webvtt.WebvttParser()
				"application/x-quicktime-tx3g" -> return TX3GSubtitleParser(initializationData)
				"text/x-ssa" -> return SsaSubtitleParser(initializationData)
				"application/vobsub" -> return VobsubDecoder(initializationData)
				"application/x-subrip" -> return SubRipSubtitleParser()
				"application/ttml+xml" -> return TtmlSubtitleParser()
			}
		}
		// Reached for a null MIME type as well, in which case the message reads "null".
		throw IllegalArgumentException("Unsupported MIME type: $mimeType")
	}

	override fun setOutput(output: SubtitleOutput) {

	}

	override fun reset(u: Any) {

	}

	/**
	 * Each call returns a new wrapper around a fresh SHA-256 digest; Java platforms are required
	 * to provide SHA-256, and any NoSuchAlgorithmException is rethrown unchecked.
	 */
	override fun create(): Any {

		try {
			return DigestWrapper(MessageDigest.getInstance("SHA-256"))
		} catch (e: NoSuchAlgorithmException) {
			throw RuntimeException(e)
		}

	}

	override fun update(message: ByteArray, u: Any, messageDigest: MessageDigest) {

	}

	override fun log(entry: LogEntry) {

	}

	/**
	 * Asks the registry for its FileDataModel to InputStream loader and wraps that loader in a
	 * StreamModelLoader.
	 */
	override fun build(multiFactory: ModelLoaderRegistry): ModelLoader<FileDataModel, InputStream> {

		return StreamModelLoader(multiFactory.build(FileDataModel::class.java, InputStream::class.java), 1)
	}

	/**
	 * The cast runs first, so a non-MappedValue argument throws ClassCastException before the
	 * locator is touched; the getSecondary result is discarded and the input is returned
	 * unchanged.
	 */
	override fun call(p: Any): Any {

		val value = p as MappedValue
		ServiceLocator.instance.getSecondary()
		return value
	}

	/**
	 * The argument is not read; only the getPrimary call on the shared locator happens.
	 */
	override fun accept(e: Any) {

		ServiceLocator.instance.getPrimary()
	}

	override fun createAdapter(base: BaseListActivity): ListAdapter? {

		return null
	}

	override fun onItemSelected(base: BaseListActivity, position: Int) {

	}

	override fun parseText(
		cueText: CharSequence,
		subtitleType: androidx.media3.common.f_2,
		z: Boolean
	): List<*>? {
		return null
	}

	override fun handleQrCode(
		context: Context,
		url: String,
		conference: Conference
	) {
		// Pull just the HermesQR code value supplied after "hermes="
		val lastHermes = url.lastIndexOf("hermes=")
		// Takes the text after the last "hermes=", which is 7 characters long: "x?hermes=abc"
		// gives "abc". If the marker is absent, lastIndexOf returns -1 and the value starts at
		// index 6.
		val hermesQr = url.substring(lastHermes + 7)

		// Start the Hermes login service with the QR code and the account details
		val whoInfo =
			"AccountID=" + conference.account.accountID + "&aal=" + conference.account.accountAccessLevel
		val eventId = conference.eventId
		// The QR value goes in as the hermesQrCode extra and the account string, e.g.
		// "AccountID=42&aal=3", as whoParam.
		val intent = ProfileUtils.createIntent(context, HermesLoginService::class.java, "hermesQrCode", hermesQr)
		intent.putExtra("whoParam", whoInfo)
		intent.putExtra("eventId", eventId)
		// ContextCompat starts a foreground service on API 26 and later and a plain service before
		// that, so on newer systems the service must call startForeground promptly.
		ServiceLauncher.startForegroundService(context, intent)
		dr.e_2.c().f(ToastEvent(context.resources.getString(R.string.contacting_server)))
	}

	/**
	 * Sorts the same nine MIME types into two groups: 2 for DVB, PGS, MP4 VTT, TX3G and VobSub, 1
	 * for WebVTT, SSA, SubRip and TTML; null or any other type throws.
	 */
	override fun getType(format: Format): Int {
		val mimeType = format.sampleMimeType
		if (mimeType != null) {
			when (mimeType) {
				"application/dvbsubs",
				"application/pgs",
				"application/x-mp4-vtt" -> return 2
				"text/vtt" -> return 1
				"application/x-quicktime-tx3g" -> return 2
				"text/x-ssa" -> return 1
				"application/vobsub" -> return 2
				"application/x-subrip",
				"application/ttml+xml" -> return 1
			}
		}
		throw IllegalArgumentException("Unsupported MIME type: $mimeType")
	}

	/**
	 * Completes at once without doing any work.
	 */
	override fun run(): Completable {
		return Completable.complete()
	}

	override fun getSubtitle(): String? {
		return null
	}

	/**
	 * The JSON is not read; every call yields fresh defaults with a new one-hour expiry.
	 */
	override fun parseSettings(utils: AppUtils, json: JSONObject): SettingsResult {

		return createDefaultSettings(utils)
	}
}
