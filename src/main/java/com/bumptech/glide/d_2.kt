/*
 * Collects unrelated, stateless helpers on the companion of an abstract class. They build hash
 * keys from chat channel and event identifiers, probe AVC decoder capabilities, shrink bitmaps
 * into size-capped JPEG bytes, and read theme attributes. Others style WebView HTML, pick
 * attachment URLs and giphy sizes, and parse binary payloads. The helpers share no state and can
 * be called in any order; the cross-calls are t and u building on s, q handing compressed payloads
 * to decompressBox, and r returning the file-level TIME_UNSET sentinel. The byte-level readers q
 * and r move the position of the ParsableBytes they receive.
 */
package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.view.o2_2
import androidx.media3.common.k0_2
import androidx.media3.common.p_2
import androidx.media3.common.q_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException
import bits.BitReader
import chat.ChannelQuery
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as CodecInfo
import codecs.CodecLookup
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector as CodecSelector
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import compat.BundleHelper
import androidx.activity.result.ActivityResult as a_2
import drawables.SizedDrawable
import frames.VectorFrame
import hashing.HashUtils
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.utils.GiphyInfoType
import io.getstream.chat.android.ui.common.utils.b_2
import layout.LayoutUtils
import media.MediaUtil
import media.ParsableBytes
import meshes.MeshPart
import util.ListUtils
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.zip.Inflater

/**
 * Subclasses supply only h(); every other member is a JvmStatic companion helper, so Java callers
 * reach them as static methods without an instance.
 */
public abstract class d_2 {

    public abstract fun h(): String

    public companion object {
        @JvmStatic
        public fun o(path: String): Boolean {
            // The comparison is case-sensitive and includes the dot, so it is true only when
            // getExtension yields exactly ".pdf".
            return ".pdf" == ListUtils.getExtension(path)
        }

        @JvmStatic
        public fun a(channelType: String, channelId: String, request: ChannelQuery): Int {
            // Mixes the channel type hash with a fixed offset, then folds in channelId through
            // combineHash; equal arguments always give equal keys, but distinct arguments can
            // still collide since only int hashes are combined.
            val result = HashUtils.combineHash((channelType.hashCode() - 265582555) * 31, 31, channelId)
            return request.hashCode() + result
        }

        @JvmStatic
        public fun b(
            eventType: String,
            channelType: String,
            channelId: String,
            parentId: String?,
        ): Int {
            // Same scheme as a with eventType as the seed and channelType and channelId folded in
            // order; a null parentId contributes 0, so it keys the same as a parent whose hashCode
            // is 0.
            return HashUtils.combineHash(
                HashUtils.combineHash((eventType.hashCode() + 2079109742) * 31, 31, channelType),
                31,
                channelId,
            ) + (parentId?.hashCode() ?: 0)
        }

        @JvmStatic
        public fun c(value: Any?, message: String?) {
            if (value == null) {
                // Throws with the caller's message, which may itself be null.
                throw NullPointerException(message)
            }
        }

        /**
         * Returns 2 if an AVC decoder covers the reference performance point, 1 if a decoder only
         * declares performance points, and 0 otherwise.
         *
         * @param isSecured if a resource should be played in a secure decoder.
         */
        @JvmStatic
        public fun d(isSecured: Boolean): Int {
            try {
                // A format is built for the "video/avc" MIME string and only queried when its n
                // field is set.
                val builder = p_2()
                builder.m = k0_2.l("video/avc")
                val format = q_2(builder)
                if (format.n != null) {
                    val mediaCapabilities =
                        CodecLookup.findDecoders(
                            CodecSelector.DEFAULT,
                            format,
                            isSecured,
                            /* requiresTunnelingDecoder= */ false,
                        )
                    // Only the first decoder that lists a non-empty set of performance points
                    // decides the result; later decoders are never inspected once it returns 1 or
                    // 2.
                    for (i in mediaCapabilities.indices) {
                        val mediaCodecCapabilities = (mediaCapabilities[i] as CodecInfo).capabilities
                        if (mediaCodecCapabilities != null && mediaCodecCapabilities.videoCapabilities != null) {
                            val performancePoints: List<MediaCodecInfo.VideoCapabilities.PerformancePoint>? =
                                mediaCodecCapabilities.videoCapabilities.supportedPerformancePoints
                            if (performancePoints != null && performancePoints.isNotEmpty()) {
                                // o2_2.j() is called before o2_2.e() each time the reference value
                                // is fetched.
                                o2_2.j()
                                val referencePoint: MediaCodecInfo.VideoCapabilities.PerformancePoint = o2_2.e()
                                for (j in performancePoints.indices) {
                                    if (performancePoints[j].covers(referencePoint)) {
                                        return 2
                                    }
                                }
                                return 1
                            }
                        }
                    }
                }
            } catch (ignored: DecoderQueryException) {
                // Treat device as a low performing device.
            }
            // Also reached when no decoder has video capabilities or performance points, so 0
            // covers both the failed query and the no-data case.
            return 0
        }

        @JvmStatic
        public fun e(
            bitmap: Bitmap,
            maxSizeBytes: Int,
            maxDimension: Int,
        ): ByteArray {
            var bitmap = bitmap
            val outputStream = ByteArrayOutputStream()
            // Quality starts at 80 and steps down by 10, so at most 8 compressions run (80, 70,
            // ... 10).
            var quality = 80
            // If image is too large, scale it down
            if (bitmap.width > maxDimension || bitmap.height > maxDimension) {
                val ratio = bitmap.width.toFloat() / bitmap.height
                val newWidth: Int
                val newHeight: Int
                // The longer side is pinned to maxDimension and the other keeps the ratio: a
                // 4000x3000 bitmap with maxDimension 1000 has ratio 1.333 and becomes 1000x750; a
                // square image takes the else branch and becomes maxDimension on both sides.
                if (ratio > 1) {
                    newWidth = maxDimension
                    newHeight = (maxDimension / ratio).toInt()
                } else {
                    newHeight = maxDimension
                    newWidth = (maxDimension * ratio).toInt()
                }
                // The scaled copy replaces the local reference only; the caller's bitmap is left
                // as passed.
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            var byteArray = outputStream.toByteArray()
            // Lower the quality until the output fits
            while (byteArray.size > maxSizeBytes && quality > 10) {
                quality -= 10
                val newOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, newOutputStream)
                byteArray = newOutputStream.toByteArray()
            }
            return byteArray
        }

        @JvmStatic
        public fun f(resultKey: String?, data: Bundle?): Any? {
            // On API 34 and above the typed Bundle lookup is used; below it an untyped lookup is
            // filtered with isInstance, so a value of another type yields null rather than a cast
            // error. A null bundle throws from the !! in both branches.
            return if (Build.VERSION.SDK_INT >= 34) {
                BundleHelper.getParcelable(
                    data!!,
                    resultKey,
                    a_2::class.java,
                )
            } else {
                val parcelable: Parcelable? = data!!.getParcelable(resultKey)
                if (a_2::class.java.isInstance(parcelable)) parcelable else null
            }
        }

        @JvmStatic
        public fun g(url: String): String {
            // Keeps the text after the last slash, lowercased with the default locale, then cuts
            // at the first question mark: "a/b/Photo.JPG?v=2" gives "photo.jpg". Without a slash,
            // lastIndexOf returns -1 and the whole string is used.
            var name = url.substring(url.lastIndexOf('/') + 1).lowercase(Locale.getDefault())
            if (name.indexOf('?') != -1) {
                name = name.substring(0, name.indexOf('?'))
            }
            return name
        }

        @JvmStatic
        public fun i(scaleTypeIndex: Int): ImageView.ScaleType {
            // Any index outside 0 to 4, including negatives, falls back to FIT_CENTER.
            return when (scaleTypeIndex) {
                0 -> ImageView.ScaleType.CENTER_CROP
                1 -> ImageView.ScaleType.FIT_CENTER
                2 -> ImageView.ScaleType.CENTER_CROP
                3 -> ImageView.ScaleType.CENTER_INSIDE
                4 -> ImageView.ScaleType.FIT_XY
                else -> ImageView.ScaleType.FIT_CENTER //defaults
            }
        }

        @JvmStatic
        public fun j(): Int {
            return when {
                // islarge is tested first, so a configuration where both flags are true yields 24,
                // not 28.
                EventScribeApplication.instance.resources.getBoolean(R.bool.islarge) -> 24
                EventScribeApplication.instance.resources.getBoolean(R.bool.isxl) -> 28
                else -> 14
            }
        }

        @JvmStatic
        public fun k(): Int {
            return when {
                // Same flag order as j: islarge wins over isxl, otherwise 12.
                EventScribeApplication.instance.resources.getBoolean(R.bool.islarge) -> 18
                EventScribeApplication.instance.resources.getBoolean(R.bool.isxl) -> 24
                else -> 12
            }
        }

        @JvmStatic
        public fun l(attachment: Attachment, field: GiphyInfoType): b_2? {
            // Safe casts make a missing "giphy" map or a missing entry for field.value return null
            // instead of throwing.
            val giphyData = attachment.extraData["giphy"] as? Map<String, Any?>
            val imageData = giphyData?.get(field.value) as? Map<String, Any?>

            return imageData?.let { data: Map<String, Any?> ->
                val imageUrl: String = data["url"] as String? ?: ""
                val defaultSize = 200f
                // Width and height default to 200 scaled by the system display density; at density
                // 2.0 both become 400.
                var imageWidth = (Resources.getSystem().displayMetrics.density * defaultSize).toInt()
                // Only a non-blank width string overrides the default, and it is parsed with
                // toInt, so a value such as "480" sets 480 pixels directly with no density
                // scaling.
                if ((data["width"] as CharSequence?)?.isBlank() == false) {
                    (data["width"] as String?)?.let { imageWidth = it.toInt() }
                }
                var imageHeight = (defaultSize * Resources.getSystem().displayMetrics.density).toInt()
                if ((data["height"] as CharSequence?)?.isBlank() == false) {
                    (data["height"] as String?)?.let { imageHeight = it.toInt() }
                }
                // The URL falls back to an empty string when absent, so a result is still built
                // with the computed sizes.
                b_2(imageUrl, imageWidth, imageHeight)
            }
        }

        @JvmStatic
        public fun m(
            webView: WebView,
            text: String?,
            fontSize: Int,
        ) {
            // Font sizes are applied even when text is null, so the WebView settings always
            // change.
            webView.settings.defaultFixedFontSize = fontSize
            webView.settings.defaultFontSize = fontSize
            if (text != null) {
                val colors =
                    "<style type=\"text/css\">a{color:#FFFFFF;}</style>"
                // Wraps the text in a body with white text and links, a transparent background, no
                // margins and 150% line height.
                var htmlText: String = ProfileUtils.concatThree(
                    colors + "<body style=\"color:#FFFFFF;" + "background-color:transparent;margin:0;padding:0;" + "line-height:" + "150" + "%\">" + "<div style=\"color:white;\">",
                    text,
                    "</div></body>",
                )
                // Every plain h1 opening tag is rewritten to carry the same pixel font size; h1
                // tags that already have attributes are left untouched.
                htmlText = htmlText.replace(
                    "<h1>", "<h1 style=\"" + "line-height: 1.5; font-size:" + fontSize + "px; \">"
                )
                webView.loadDataWithBaseURL(null, htmlText, null, "utf-8", null)
                try {
                    // setLayerType is looked up and invoked by reflection to switch the view to
                    // software rendering; any failure is ignored and the HTML stays loaded.
                    val setLayerType = View::class.java.getMethod("setLayerType",
                        *arrayOf<Class<*>>(
                            Int::class.javaPrimitiveType!!, Paint::class.java
                        )
                    )
                    setLayerType.invoke(
                        webView, *arrayOf<Any>(
                            View.LAYER_TYPE_SOFTWARE, Paint()
                        )
                    )
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Runs whether or not text was given, so the view is always made transparent.
            webView.setBackgroundColor(Color.TRANSPARENT)
        }

        @JvmStatic
        public fun n(
            webView: WebView,
            text: String?,
            fontSize: Int,
            background: String,
            textColor: String,
        ) {
            webView.settings.defaultFixedFontSize = fontSize
            webView.settings.defaultFontSize = fontSize
            if (text != null) {
                // Both colour strings lose their first two characters before use: "FF336699"
                // becomes "#336699". The text is inserted without escaping.
                var htmlText = "<html><head><style type=\"text/css\">" + "body{color: #" +
                        textColor.substring(2) + "; background-color: #" + background.substring(2) +
                        ";" + "}" + "</style></head><body>" + text + "</body></html>"
                // Color.parseColor throws IllegalArgumentException if the trimmed background is
                // not a valid colour, which happens before the HTML is loaded.
                webView.setBackgroundColor(Color.parseColor("#" + background.substring(2)))
                webView.loadDataWithBaseURL(null, htmlText, null, "utf-8", null)
            }
        }

        @JvmStatic
        public fun p(attachment: Attachment): String? {
            val previewUrl: String? =
                if (attachment.type == "image") {
                    attachment.imageUrl ?: attachment.assetUrl ?: attachment.thumbUrl
                } else {
                    attachment.assetUrl ?: attachment.imageUrl ?: attachment.thumbUrl
                }

            // Blank or missing URLs give null; otherwise the query is dropped: " a/b.png?x=1 "
            // gives "a/b.png".
            return previewUrl?.trim()?.takeIf { it.isNotBlank() }?.substringBefore("?")
        }

        /**
         * Parses the vector image frames held in a buffer.
         *
         * @param input The buffer to retrieve data from
         * @return the parsed vector image frames, or null if the data is malformed
         */
        @JvmStatic
        public fun q(input: ParsableBytes): ArrayList<VectorFrame>? {
            var buffer = input
            // Each vertex stream entry holds 5 floats
            val floatsPerStreamEntry = 5

            // The leading byte must be zero and the next 7 bytes are skipped, so parsing starts 8
            // bytes in with the 4-byte type code.
            if (input.readUnsignedByte() != 0) {
                return null
            }
            input.skipBytes(7)

            val headerCompressionType = input.readInt()
            when (headerCompressionType) {
                1918990112 -> {}
                // Compressed data is inflated before parsing
                1684433976 -> {
                    // In the compressed case all later reads use the inflated buffer, so position
                    // and limit below refer to it; otherwise buffer is input itself, positioned
                    // just after the type code.
                    buffer = decompressBox(input) ?: return null
                }
                else -> return null
            }

            val vectorImageFrames = arrayListOf<VectorFrame>()
            var position = buffer.position
            val limit = buffer.limit
            while (position < limit) {
                // Each box starts with its size counted from the box start; the target must lie
                // strictly ahead and within the limit, which rejects zero or negative sizes and
                // guarantees the loop advances.
                val nextPosition = buffer.readInt() + position
                if (nextPosition <= position || nextPosition > limit) {
                    return null
                }

                val vectorBoxId = buffer.readInt()
                // Boxes with any other identifier are skipped whole using the size just read.
                if (vectorBoxId != 1835365224) {
                    buffer.setPosition(nextPosition)
                    position = nextPosition
                    continue
                }

                val vertexCount = buffer.readInt()
                // The caps on vertex, stream and index counts bound the arrays allocated from
                // untrusted counts.
                if (vertexCount > 10000) {
                    return null
                }

                // Create array for point reconstruction
                val pointReconstructionArray = FloatArray(vertexCount)
                for (i in 0 until vertexCount) {
                    // Each vertex value is a raw 32-bit float read from its bit pattern.
                    pointReconstructionArray[i] = Float.fromBits(buffer.readInt())
                }

                val vertexStreamCount = buffer.readInt()
                if (vertexStreamCount > 32000) {
                    return null
                }

                val log2 = Math.log(2.0)
                // Bit width is ceil(log2(2 * vertexCount)), enough for a zigzag delta: 100
                // vertices give log2(200) = 7.64, so 8 bits.
                val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()

                val arrayOfBytes: ByteArray = buffer.data
                // The bit reader works on the same backing array starting at the byte position;
                // its reads do not advance buffer, which is why buffer is later moved with
                // setPosition(nextPosition).
                val bitArray = BitReader(arrayOfBytes.size, arrayOfBytes)
                bitArray.setPosition(buffer.position * 8)
                val streamsData = FloatArray(vertexStreamCount * floatsPerStreamEntry)
                val prevStream = IntArray(floatsPerStreamEntry)
                var streamIndex = 0

                // Indices are zigzag-encoded deltas from the previous entry of the same column
                for (i in 0 until vertexStreamCount) {
                    for (m in 0 until floatsPerStreamEntry) {
                        val shift = bitArray.readBits(vertexIndexBits)
                        // Zigzag decoding maps even codes to non-negative and odd codes to
                        // negative deltas: 4 gives 2 and 5 gives -3. The delta is added to the
                        // last index of the same column, so each of the 5 columns keeps its own
                        // running index.
                        val recon = ((shift shr 1) xor -(shift and 1)) + prevStream[m]
                        // A decoded index outside the vertex table rejects the whole payload.
                        if (recon >= vertexCount || recon < 0) {
                            return null
                        }
                        streamsData[streamIndex] = pointReconstructionArray[recon]
                        prevStream[m] = recon
                        streamIndex++
                    }
                }

                // Align to the next byte boundary
                bitArray.setPosition((bitArray.getPosition() + 7) and 7.inv())
                val subMeshCount = bitArray.readBits(32)

                val subMeshes: kotlin.Array<MeshPart?> = arrayOfNulls<MeshPart>(subMeshCount)
                for (i in 0 until subMeshCount) {
                    val colorFormat = bitArray.readBits(8)
                    val textureType = bitArray.readBits(8)
                    val indexCount = bitArray.readBits(32)
                    if (indexCount > 128000) {
                        return null
                    }

                    // Same width rule as above but sized by the stream count: 300 streams give
                    // ceil(log2(600)) = 10 bits.
                    val indexBits = Math.ceil(Math.log(vertexStreamCount * 2.0) / log2).toInt()
                    val vertexBufferArray = FloatArray(indexCount * 3)
                    val textureArray = FloatArray(indexCount * 2)
                    var indexBufferEntry = 0

                    // populates the vertex and texture buffers of each mesh
                    for (m in 0 until indexCount) {
                        val shift = bitArray.readBits(indexBits)
                        // The running index starts at 0 for each sub-mesh and accumulates zigzag
                        // deltas across that sub-mesh's entries.
                        indexBufferEntry += (shift shr 1) xor -(shift and 1)

                        if (indexBufferEntry < 0 || indexBufferEntry >= vertexStreamCount) {
                            return null
                        }

                        // Each stream entry is 5 floats: the first 3 become the vertex position
                        // and the last 2 the texture coordinates.
                        val mappedIndexBufferEntry = indexBufferEntry * floatsPerStreamEntry

                        vertexBufferArray[m * 3] = streamsData[mappedIndexBufferEntry]
                        vertexBufferArray[m * 3 + 1] = streamsData[mappedIndexBufferEntry + 1]
                        vertexBufferArray[m * 3 + 2] = streamsData[mappedIndexBufferEntry + 2]

                        textureArray[m * 2] = streamsData[mappedIndexBufferEntry + 3]
                        textureArray[m * 2 + 1] = streamsData[mappedIndexBufferEntry + 4]
                    }
                    subMeshes[i] = MeshPart(
                        colorFormat,
                        vertexBufferArray,
                        textureArray,
                        textureType,
                    )
                }
                vectorImageFrames.add(VectorFrame(
                    subMeshes.requireNoNulls(),))
                // Jumps to the box end given by its size, skipping any trailing bytes the bit
                // reader did not consume.
                buffer.setPosition(nextPosition)
                position = nextPosition
            }
            return vectorImageFrames
        }

        /**
         * Inflates the compressed data of the box.
         *
         * @param input The buffer to retrieve data from
         * @return a buffer with the inflated data, or null if inflating failed
         */
        private fun decompressBox(
            input: ParsableBytes,
        ): ParsableBytes? {
            // The inflated bytes go into a fresh buffer, leaving input's data untouched apart from
            // its position.
            val decompressBuffer = ParsableBytes()

            // nowrap mode inflates raw deflate data with no zlib header or checksum.
            val inflater = Inflater(true)
            try {
                if (!MediaUtil.inflate(input, decompressBuffer, inflater)) {
                    return null
                }
            } finally {
                // The inflater's native resources are released even when inflate throws or reports
                // failure.
                inflater.end()
            }
            return decompressBuffer
        }

        /**
         * Reads the 33-bit timestamp of the packet at [lastFrame] whose header identifier equals
         * [nalType].
         *
         * @return the timestamp if found, else [TIME_UNSET]
         */
        @JvmStatic
        public fun r(input: ParsableBytes, lastFrame: Int, nalType: Int): Long {
            // The header is read at lastFrame, not the current position.
            input.setPosition(lastFrame)
            // fewer than 5 bytes left means there is no header to read
            if (input.bytesLeft() < 5) {
                return TIME_UNSET
            }

            val header = input.readInt()
            // error flag set, so the packet is ignored
            if ((header and 0x00_80_00_00) != 0) {
                return TIME_UNSET
            }

            // Bits 8 to 20 of the header form a 13-bit identifier that must equal nalType.
            if ((header and 0x1FFF00) shr 8 != nalType) {
                return TIME_UNSET
            }

            // Bit 0x20 gates a length byte, which must be at least 7 with 7 bytes still available;
            // the length byte is only consumed when the bit is set, because && short-circuits.
            if ((header and 0x20) == 0x20 && input.readUnsignedByte() >= 7 && input.bytesLeft() >= 7) {
                val flags = input.readUnsignedByte() and 0x10
                if (flags != 0x10) {
                    // no timing data in this packet
                    return TIME_UNSET
                }
                // Six bytes are read but only the first 33 bits are assembled: all 32 bits of
                // ts[0] to ts[3] plus the top bit of ts[4]. Bytes 00 00 00 01 80 give (1 shl 1) or
                // 1 = 3.
                val ts = ByteArray(6)
                input.readBytes(ts, 0, 6)
                return ((ts[0].toLong() and 0xFFL) shl 25) or
                        ((ts[1].toLong() and 0xFFL) shl 17) or
                        ((ts[2].toLong() and 0xFFL) shl 9) or
                        ((ts[3].toLong() and 0xFFL) shl 1) or
                        ((ts[4].toLong() and 0xFFL) shr 7)
            }
            return TIME_UNSET
        }

        @JvmStatic
        public fun s(context: Context, @AttrRes attributeResId: Int): TypedValue? {
            // resolveRefs is true, so references are followed to their final value; an attribute
            // absent from the theme yields null.
            val out = TypedValue()
            return if (context.theme.resolveAttribute(attributeResId, out, /* resolveRefs = */ true)) out else null
        }

        @JvmStatic
        public fun t(
            context: Context,
            @AttrRes attrId: Int,
            defaultValue: Boolean,
        ): Boolean {
            val value =
                s(context, attrId)
            // Check if resolved value is a boolean (TYPE_INT_BOOLEAN = 18)
            return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                // Any non-zero data counts as true; a resolved value of another type falls back to
                // defaultValue.
                value.data != 0
            } else {
                defaultValue
            }
        }

        @JvmStatic
        public fun u(
            context: Context,
            @AttrRes attributeResId: Int,
            errorMessagePrefix: String,
        ): TypedValue {
            // Unlike s, a missing attribute is an error here; the message names the caller's
            // prefix and the attribute's resource name.
            return s(context, attributeResId)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be "
                                + "set in your app theme. You can either set the attribute "
                                + "in your theme or update your theme to inherit from "
                                + "Theme.MaterialComponents (or a descendant).",
                        errorMessagePrefix,
                        context.resources.getResourceName(attributeResId),
                    ))
        }

        @JvmStatic
        public fun v(textView: TextView, endDrawable: Drawable?) {
            val context: Context = textView.context
            if (!LayoutUtils.isRtl(context)) {
                // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so the
                // drawable goes on the right in left-to-right layouts and on the left in
                // right-to-left ones, keeping it at the end; any existing compound drawables are
                // cleared.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    /* start= */ null,
                    /* top= */ null,
                    endDrawable,
                    /* bottom= */ null,
                )
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    endDrawable,
                    /* top= */ null,
                    /* start= */ null,
                    /* bottom= */ null,
                )
            }
        }

        @JvmStatic
        public fun w(drawable: SizedDrawable): Bitmap {
            val width = drawable.width
            val height = drawable.height
            val bounds = drawable.bounds

            // Store Bounds
            val oldLeft = bounds.left
            // The four ints are copied before setBounds, so the originals survive even if bounds
            // is the drawable's own live rectangle.
            val oldTop = bounds.top
            val oldRight = bounds.right
            val oldBottom = bounds.bottom

            // Store Bitmap to be returned
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // Resize Drawable, Create Canvas, and Draw
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))

            // Reset Bounds
            drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return bitmap
        }

        @JvmStatic
        public fun x(members: Collection<Member>, userMap: Map<String, User>): ArrayList<Member> {
            // Builds a new list in the original order; members whose userId is in userMap get a
            // copy with that user, and the others are passed through unchanged.
            return members.map { member ->
                if (userMap.containsKey(member.userId)) {
                    member.copy(
                        user = userMap[member.userId] ?: member.user,
                    )
                } else {
                    member
                }
            }.toCollection(ArrayList())
        }

    }
}

/**
 * Returned when no timestamp could be read
 */
private const val TIME_UNSET = -9223372036854775807L
