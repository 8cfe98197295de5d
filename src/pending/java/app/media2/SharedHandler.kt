/*
 * Bundles many interface implementations in one class whose only state is mode, which
 * filterByQuery uses to choose between searching presentations (16) and presenters (any other
 * value). Most overrides are fixed stubs: the image cache is always empty, image-load callbacks do
 * nothing, and the sample source gives the same flag and result on every read. The companion
 * builds a handler from a style resource, creates traced media codecs and turns strings or files
 * into paths, and createDecoder builds on createCodec. Other members open a booth screen from a
 * URL, compute a ratio, and rewrap registered components around a new factory.
 */
package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Bundle
import android.os.Trace
import android.view.Surface
import android.view.View
import app.adapters.TaggedDelegate
import app.booth.ui.BoothRepository
import app.buffers.SampleBuffer
import app.checks.Checks
import app.codec.CodecAdapter
import app.codec.CodecAdapterFactory
import app.codec.CodecInfo
import app.common.CallbackDispatcher
import app.common.MediaHolder
import app.components.ComponentDefinition
import app.decoding.CodecSetup
import app.health.BmiFormula
import app.imagecache.CacheEntry
import app.imagecache.CacheKey
import app.imagecache.ImageCache
import app.imageload.ImageLoadListener
import app.io.DataBuffer
import app.io.FilePath
import app.launch.IntentFactory
import app.lifecycle.LifecycleSource
import app.lifecycle.LoadProgressListener
import app.lifecycle.Presentable
import app.nav.Navigator
import app.platform.Platform
import app.res.Styleables
import app.sample.SampleSource
import app.shape.ShapeStyle
import app.state.ResetListener
import text.StringUtils
import app.time.Clock
import app.ui.support.ChannelListHolder
import com.velnevio.mydefaultpname.activities.ActivityType
import com.velnevio.mydefaultpname.background.BackgroundJob
import com.velnevio.mydefaultpname.base.SearchStrategy
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.qrcodes.QrCodeHandler
import com.google.firebase.components.ComponentRegistrar
import com.permissionx.guolindev.request.ChainTask
import com.permissionx.guolindev.request.PermissionBuilder
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * mode is fixed at construction. The Context constructor sets 5, the PermissionBuilder constructor
 * sets 19 and fromStyleResource sets 18, and only 16 changes how filterByQuery searches.
 */
class SharedHandler(val mode: Int) : ImageLoadListener, Clock, CodecAdapterFactory, LifecycleSource,
    LoadProgressListener, BackgroundJob, ResetListener, SearchStrategy, ImageCache, SampleSource, BmiFormula,
    QrCodeHandler {

    companion object {
        @JvmStatic
        fun fromStyleResource(context: Context, styleResId: Int): SharedHandler {
            // A zero resource id fails this check before any attributes are read.
            Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM)

            // Indices 0, 2, 1 and 3 fill the Rect's left, top, right and bottom in that order, and
            // each defaults to 0 when the attribute is missing.
            val defaultPadding = attributes.getDimensionPixelOffset(0, 0)
            val defaultMargin = attributes.getDimensionPixelOffset(2, 0)
            val circularTopPadding = attributes.getDimensionPixelOffset(1, 0)
            val circularBottomPadding = attributes.getDimensionPixelOffset(3, 0)
            val insets = Rect(defaultPadding, defaultMargin, circularTopPadding, circularBottomPadding)

            com.bumptech.glide.e_2.m(4, context, attributes)
            com.bumptech.glide.e_2.m(9, context, attributes)
            com.bumptech.glide.e_2.m(7, context, attributes)
            attributes.getDimensionPixelSize(8, 0)

            val shape = ShapeStyle.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0))
            shape.build()
            // Recycling comes only after every read from attributes, because a recycled TypedArray
            // must not be used again.
            attributes.recycle()

            val style = SharedHandler(18)
            // These checks run on the insets read above, so a negative dimension fails here after
            // the attributes have already been recycled.
            Checks.checkNonNegative(insets.left)
            Checks.checkNonNegative(insets.top)
            Checks.checkNonNegative(insets.right)
            Checks.checkNonNegative(insets.bottom)
            return style
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(setup: CodecSetup): MediaCodec {
            // The codec is created by the exact name in the setup's CodecInfo, inside a trace
            // section labelled with that name.
            val codecInfo = setup.codecInfo as CodecInfo
            val name = codecInfo.name
            Trace.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun pathFromString(path: String, normalize: Boolean): FilePath {
            // The path text is written into a fresh buffer, which is then passed with the
            // normalize flag to build the FilePath.
            val buffer = DataBuffer()
            buffer.writeString(path)
            return okio.internal.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun pathFromFile(file: File): FilePath {
            // File.toString() gives the path as the File holds it, and that text is passed on
            // without normalizing.
            val name = file.toString()
            return pathFromString(name, false)
        }
    }

    constructor(context: Context) : this(5) {}

    constructor(pb: PermissionBuilder, chainTask: ChainTask) : this(19)

    /**
     * Because get returns null, put discards its data and the cache reports itself disabled,
     * nothing is ever served from this cache.
     */
    override fun getCachedEntry(key: CacheKey?): CacheEntry? = null
    override fun putCacheEntry(key: CacheKey?, data: Bitmap?, extra: Map<String, String?>?, mediaType: Int) =
        Unit
    override fun isCacheEnabled(): Boolean = false
    override fun notifyStart(h1: Presentable) {
        h1.onStart()
    }
    /**
     * A null or empty query returns the same list object unchanged. Otherwise a new list holds the
     * matches in their original order, each item at most once, because the inner loop breaks on
     * its first hit.
     */
    override fun filterByQuery(list: List<Any?>?, sequence: CharSequence?): List<Any?>? {
        var filtered = list
        when (mode) {
            16 -> if (StringUtils.isNotEmpty(sequence)) {
                // A non-empty query with a null list throws here from list!!. Every item must be
                // PresentationData, or the cast below throws.
                val matches = ArrayList<Any?>(list!!.size)
                for (i in list.indices) {
                    val data = list[i] as PresentationData
                    val fields = arrayOf(
                        data.getTitleSorting(),
                        data.getNumber(),
                        data.getPresentationKeywords(),
                        data.getRoom(),
                        data.getAuthorsDisplay(),
                        data.getCourseName(),
                        data.getSessionName(),
                        data.getSessionType(),
                        data.getCustom1(),
                        data.getCustom2(),
                        data.getCustom3(),
                        data.getCustom4(),
                        data.getCustom5(),
                        data.getTrackName(),
                        data.getCategory(),
                        data.getMultiTracks()
                    )
                    // Matching is a case-insensitive substring test in the default locale. For
                    // example, query "Bio" becomes "bio" and matches a title "Biology 101", while
                    // null or empty fields never match.
                    val query = sequence.toString().lowercase(Locale.getDefault())
                    for (field in fields) {
                        val value = field?.lowercase(Locale.getDefault()) ?: ""
                        if (StringUtils.isNotEmpty(value) && value.contains(query)) {
                            matches.add(data)
                            break
                        }
                    }
                }
                filtered = matches
            }
            else -> if (StringUtils.isNotEmpty(sequence)) {
                val matches = ArrayList<Any?>(list!!.size)
                for (i in list.indices) {
                    val data = list[i] as PresenterData
                    val fields = arrayOf(
                        data.getBio(),
                        data.getFulln2(),
                        data.getCity(),
                        data.getState(),
                        data.getCountry(),
                        data.getOrg(),
                        data.getCred(),
                        data.getPos()
                    )
                    val query = sequence.toString().lowercase(Locale.getDefault())
                    for (field in fields) {
                        val value = field?.lowercase(Locale.getDefault()) ?: ""
                        if (StringUtils.isNotEmpty(value) && value.contains(query)) {
                            matches.add(data)
                            break
                        }
                    }
                }
                filtered = matches
            }
        }
        return filtered
    }
    override fun onImageLoaded(s: String, view: View, bitmap: Bitmap) = Unit
    /**
     * Divides d by the square of tbpVal scaled down by 100. For example, d 70 and tbpVal 175 give
     * 70 / (1.75 × 1.75), about 22.86.
     */
    override fun computeSquareRatio(d: Double, tbpVal: Double): Double {
        val tbp = tbpVal / 100.0
        return d / (tbp * tbp)
    }
    override fun onImageLoadStart(view: View, s: String) = Unit
    /**
     * Wall-clock time in milliseconds since the epoch.
     */
    override fun now(): Long = System.currentTimeMillis()
    override fun isSupported(): Boolean = true
    @Throws(IOException::class)
    override fun createDecoder(setup: CodecSetup): CodecAdapter {
        // The codec is declared outside the try so the catch blocks can release one that was
        // created before a later step failed.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(setup)
            Trace.beginSection("configureCodec")
            val surface = setup.surface as Surface?
            // Flag 8 only without an output surface, when the codec allows it, on API 35 and up
            val flags = if ((surface == null &&
                (setup.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Platform.sdkInt >= 35
            ) ) 8 else 0
            // MediaCodec requires configure before start. Format, crypto and surface are cast from
            // the setup and may be null.
            codec.configure(setup.format as MediaFormat?, surface, setup.crypto as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The started codec is returned wrapped in MediaHolder together with the setup's
            // controller.
            return MediaHolder(codec, setup.controller as com.nostra13.universalimageloader.core.e_2?)
        } catch (e: IOException) {
            // On an IOException or RuntimeException, any codec already created is released before
            // the exception is rethrown.
            if (codec != null) {
                codec.release()
            }
            throw e
        } catch (e: RuntimeException) {
            if (codec != null) {
                codec.release()
            }
            throw e
        }
    }
    override fun readSampleData(delegate: TaggedDelegate?, buffer: SampleBuffer, i: Int): Int {
        // Every read, whatever its arguments, sets flags to 4 and returns -4 without writing any
        // sample data.
        buffer.flags = 4
        return -4
    }
    override fun flush() = Unit
    override fun onReset() = Unit
    /**
     * Skipping always reports 0.
     */
    override fun skipTo(timeUs: Long): Int = 0
    override fun onImageDisplayed(view: View, s: String) = Unit
    override fun removeListener(h1: Presentable?) = Unit
    override fun onLoadingFailed(s: String, view: View, failReason: CallbackDispatcher) = Unit
    override fun onLoadingProgress(data: Int) = Unit

    /**
     * Components keep their order, and those with a null name are passed through unchanged.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<*> {
        val list = java.util.ArrayList<ComponentDefinition>()
        for (initializer in registrar.getComponents() as List<ComponentDefinition>) {
            var definition = initializer
            val name = definition.name
            if (name != null) {
                // Rebuild the component around a factory that wraps the original one
                val factory = ChannelListHolder(2, name, definition)
                definition = ComponentDefinition(
                    name,
                    definition.providedInterfaces,
                    definition.dependencies,
                    definition.instantiation,
                    definition.type,
                    factory,
                    definition.publishedEvents
                )
            }
            list.add(definition)
        }
        return list
    }

    override fun handleBoothUrl(context: Context, url: String, conference: Conference) {
        // Takes the text after the last '=', so "...?booth=42" gives "42". With no '=',
        // lastIndexOf gives -1 and the whole URL is used.
        val which = url.substring(url.lastIndexOf("=") + 1)
        val repo = BoothRepository(context)
        val attributes = ParamMap()
        attributes.put("appEventID", conference.getEventId())
        attributes.put("boothID", which)
        // Looks up booths that match both the conference's event id and the extracted booth id.
        val data = repo.z(attributes)
        if (data.size > 0) {
            val bundle = Bundle()
            // Only the first match is used, and its own booth id is passed to the exhibitor hub
            // screen.
            bundle.putString("boothId", (data[0] as BoothData).getBoothID())
            context.startActivity(IntentFactory.create(context, ActivityType.EXHIBITOR_HUB, bundle))
        } else {
            // When no booth matches, the URL is opened as a web link instead.
            Navigator.openWebLink(context, url)
        }
    }
}
