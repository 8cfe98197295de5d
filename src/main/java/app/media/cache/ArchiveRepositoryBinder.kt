/*
 * Adapts one object to several callback interfaces, with behaviour picked by the kind code set at
 * construction, and provides a static lookup over a newline-separated rule table. Most callbacks
 * do nothing. The active ones wire token loaders into a host component, take the hours part of a
 * duration, and hand a ByteBuffer to a MediaMetadataRetriever. findRule needs its text sorted in
 * the byte order its comparison uses.
 */
package app.media.cache

import android.animation.ValueAnimator
import android.media.MediaMetadataRetriever

import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.repository.ChatTokenLoader
import com.velnevio.mydefaultpname.repository.EventTokenLoader
import com.velnevio.mydefaultpname.service.EventAccessTokenWorkService

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import app.decode.ByteBufferMediaDataSource
import app.decode.LeadListConcatFunction
import callback.ValueCallbacks
import image.request.ImageRequestHandler
import kotlin.math.max
import resource.ResourceLoadCallbacks

class ArchiveRepositoryBinder(@JvmField val kind: Int) : MediaCallbacks, LeadListConcatFunction,
    ImageRequestHandler, ResourceLoadCallbacks, ValueCallbacks {

    /**
     * Kind 3 expects the banner screen and gives it both the event and chat token loaders. Any
     * other kind expects the event token work service and gives it only the event loader. A host
     * of the wrong type throws ClassCastException.
     */
    override fun injectRepositories(activity: Any) {
    if (kind != 3) {
        val service = activity as EventAccessTokenWorkService
        service.eventTokenLoader = EventTokenLoader
        return
    }
    val bannerActivity = activity as BannerActivity
    bannerActivity.eventTokenLoader = EventTokenLoader
    bannerActivity.chatTokenLoader = ChatTokenLoader
}

    /**
     * Returns the hours left after whole days are removed. For example, 90000 seconds is 1 day and
     * 25 hours, so 25 - 24 gives 1. Negative input is clamped to 0.
     */
    override fun getTimePart(totalSeconds: Long): Int {
    val days = TimeUnit.SECONDS.toDays(totalSeconds).toInt()
    val allHours = TimeUnit.SECONDS.toHours(totalSeconds)
    val remainingHours = allHours - days * 24
    return max(remainingHours, 0L).toInt()
}

    override fun logInstallResult(requestId: Int, exception: Serializable?) {
    // no-op
}

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, buffer: Any) {
    retriever.setDataSource(ByteBufferMediaDataSource(buffer as ByteBuffer))
}

    override fun getUnsetId(): Int {
    return -1
}

    override fun logDiagnostic() {
    // no-op
}

    override fun onStop() {
    // no-op
}

    override fun onDestroy() {
    // no-op
}

    /**
     * The arguments are ignored, and kind is 6.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(6)

    companion object {
    // Binary search over the newline-separated rules for the one matching the labels from partIndex on.
    @JvmStatic
    fun findRule(text: ByteArray, parts: Array<ByteArray>, partIndex: Int): String? {
        var lo = 0
        var hi = text.size
        while (lo < hi) {
            var mid = (lo + hi) / 2
            // Walks back to the newline before mid, or to -1 at the start, so before is the first
            // byte of the entry that contains mid.
            while (mid > -1 && text[mid] != '\n'.code.toByte()) {
                mid--
            }
            val before = mid + 1

            var end = 1
            // Every entry, including the last, must end with a newline, or this scan runs past the
            // array.
            while (text[before + end] != '\n'.code.toByte()) {
                end++
            }
            val ruleLength = end
            val ruleEnd = before + ruleLength

            var partOffset = 0
            var ruleOffset = 0
            var partPos = partIndex
            var value = 0
            var expectDot = false

            // Compares the labels joined by dots against the entry, byte by byte as unsigned
            // values. value keeps the first difference, and stays 0 if the entry or the last label
            // runs out first.
            while (true) {
                if (expectDot) {
                    expectDot = false
                    value = '.'.code
                } else {
                    value = parts[partPos][partOffset].toInt() and 0xff
                }
                value -= text[before + ruleOffset].toInt() and 0xff

                if (value != 0) {
                    break
                }
                ruleOffset++
                partOffset++
                if (ruleOffset == ruleLength) {
                    break
                }
                if (parts[partPos].size != partOffset) {
                    continue
                }
                if (partPos == parts.size - 1) {
                    break
                }
                partPos++
                expectDot = true
                // The dot is compared before partOffset is incremented, so starting at -1 lands on
                // byte 0 of the next label.
                partOffset = -1
            }

            if (value < 0) {
                hi = mid
            } else if (value > 0) {
                lo = ruleEnd + 1
            } else {
                // On an equal prefix, the side with more unmatched bytes (label bytes summed
                // without dots) sorts later. Labels example and com against entry example leave 3
                // against 0, so the search moves right.
                val labelsBefore = ruleLength - ruleOffset
                var partsBefore = parts[partPos].size - partOffset
                for (i in (partPos + 1) until parts.size) {
                    partsBefore += parts[i].size
                }

                if (partsBefore < labelsBefore) {
                    hi = mid
                } else if (partsBefore > labelsBefore) {
                    lo = ruleEnd + 1
                } else {
                    return String(text, before, ruleLength, StandardCharsets.UTF_8)
                }
            }
        }
        return null
    }
}

}
