/*
 * Routes many unrelated callback interfaces through one class, where the constructor-supplied kind
 * picks what each method does. The largest path converts subtitle cues to and from Bundles: kind
 * 17 flattens a SubtitleCue, its custom spans and its bitmap into a Bundle, and kind 16 rebuilds a
 * SubtitleCue from such a Bundle, filling sentinel defaults for missing keys. Other kinds read
 * timing fields, pad views by window insets, forward transition events, hand out executors and
 * factories, and filter logs. Kind never changes after construction, and methods that switch on it
 * fall through to an else branch for any value they do not list.
 */
package app.dispatch2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.view.View

import androidx.core.view.b0_2
import androidx.core.view.t2_2
import androidx.transition.Transition

import app.dispatch3.DelayedRunnable
import app.settings2.AudioPermissions

import com.google.common.base.g_2
import com.google.firebase.concurrent.SharedExecutors as ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.installations.InstallationsFactory as FirebaseInstallationsRegistrar

import eg.Consumer2
import eg.Result2

import ff.InstanceFactory

import g4.TransitionCallback
import g4.TransitionNotifier

import hp.StreamLogger

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2
import io.getstream.chat.android.ui.feature.channels.ChannelListActivity
import io.getstream.chat.android.ui.feature.gallery.AttachmentActivity
import io.getstream.chat.android.ui.feature.gallery.AttachmentGalleryActivity
import io.getstream.chat.android.ui.feature.gallery.AttachmentMediaActivity
import io.getstream.chat.android.ui.feature.messages.MessageListActivity
import io.getstream.chat.android.ui.feature.messages.list.MessageListView
import io.getstream.chat.android.ui.feature.messages.list.i0_2
import io.getstream.chat.android.ui.feature.messages.list.j0_2
import io.getstream.chat.android.ui.feature.messages.list.k0_2
import io.getstream.chat.android.ui.feature.messages.list.l0_2
import io.getstream.chat.android.ui.feature.messages.list.u0_2
import io.getstream.chat.android.ui.feature.messages.list.x0_2
import io.getstream.log.Priority

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

import s1.HorizontalTextSpan
import s1.MessagesClickListener
import s1.Presentable
import s1.RubyTextSpan
import s1.SpanBundler
import s1.SubtitleCue

/**
 * kind is the only state and is read on every call, so one instance keeps one behaviour for its
 * lifetime. The values tested below are 0, 1, 2, 16 and 17 in apply; 20 to 23 in R; 5 to 8 in
 * notifyListener; and 4 and 10 to 12 in create.
 */
class MultiListener(
    @JvmField val kind: Int,
) : g_2, Consumer2, InstanceFactory, TransitionNotifier, t1.ValueConsumer, StreamLogger,
    io.getstream.chat.android.client.notifications.g_2,
    b0_2, l0_2, u0_2,
    j0_2, x0_2, k0_2 {
    /**
     * The unchecked cast throws ClassCastException for anything that is not an ExecutorService. By
     * ExecutorService semantics, shutdown lets already queued tasks run but refuses new ones.
     */
    override fun accept(value: Any?) {
        (value as ExecutorService).shutdown()
    }

    /**
     * Each branch casts value to the type it expects, so passing the wrong type for the current
     * kind fails with ClassCastException rather than returning null.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> (value as AudioPermissions).startTimeUs
            1 -> (value as AudioPermissions).durationUs
            // Kind 2 returns its argument unchanged; the cast only checks the type.
            2 -> (value as DelayedRunnable)
            16 -> {
                // Kind 16 rebuilds a SubtitleCue from a Bundle in the layout that kind 17 writes,
                // and also accepts Bundles that lack optional keys.
                val data = value as Bundle
                var text: CharSequence? = data.getCharSequence(SubtitleCue.FIELD_TEXT)
                if (text != null) {
                    // Spans are restored only when text exists and the custom span list is
                    // present. The text is then replaced by a SpannableString so setSpan has
                    // something mutable to attach to.
                    val spanBundles: ArrayList<Bundle>? =
                        data.getParcelableArrayList<Bundle>(SubtitleCue.FIELD_CUSTOM_SPANS)
                    if (spanBundles != null) {
                        val spans = SpannableString.valueOf(text)
                        text = spans
                        for (span in spanBundles) {
                            val start = span.getInt(SpanBundler.FIELD_START)
                            val end = span.getInt(SpanBundler.FIELD_END)
                            val flags = span.getInt(SpanBundler.FIELD_FLAGS)
                            // A missing type key yields -1, which matches no branch, so that span
                            // is skipped silently, as is any type code outside 1 to 4.
                            val type = span.getInt(SpanBundler.FIELD_TYPE, -1)
                            // Types 1, 2 and 4 require the params Bundle: the !! operator throws
                            // NullPointerException if it is absent, and requireNonNull throws if
                            // the required string inside it is missing.
                            val spanData = span.getBundle(SpanBundler.FIELD_PARAMS)
                            when (type) {
                                1 -> {
                                    spans.setSpan(
                                        RubyTextSpan(
                                            Objects.requireNonNull(
                                                spanData!!.getString(RubyTextSpan.FIELD_TEXT)
                                            ),
                                            spanData.getInt(RubyTextSpan.FIELD_POSITION)
                                        ),
                                        start,
                                        end,
                                        flags
                                    )
                                }
                                2 -> {
                                    val presentableData = spanData!!
                                    val presentable =
                                        Presentable(
                                            presentableData
                                                .getInt(Presentable.FIELD_MARK_SHAPE),
                                            presentableData
                                                .getInt(Presentable.FIELD_MARK_FILL),
                                            presentableData
                                                .getInt(Presentable.FIELD_POSITION))
                                    spans.setSpan(presentable, start, end, flags)
                                }
                                // Type 3 carries no params, matching the encoder, which bundles it
                                // with null extras.
                                3 -> {
                                    spans.setSpan(HorizontalTextSpan(), start, end, flags)
                                }
                                4 -> {
                                    val clickDetectorData = spanData!!
                                    val clickListener =
                                        MessagesClickListener(
                                            Objects.requireNonNull(
                                                clickDetectorData
                                                    .getString(MessagesClickListener.FIELD_NAME)))
                                    spans.setSpan(clickListener, start, end, flags)
                                }
                            }
                        }
                    }
                }
                // getSerializable returns null when the key is absent, so alignments stay null
                // rather than taking a default.
                val alignment = data.getSerializable(SubtitleCue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment =
                    data.getSerializable(SubtitleCue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var bitmap: Bitmap? = data.getParcelable<Bitmap>(SubtitleCue.FIELD_BITMAP_PARCELABLE)
                if (bitmap == null) {
                    val byteArray = data.getByteArray(SubtitleCue.FIELD_BITMAP_BYTES)
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    }
                }
                // Line and line type are read only as a pair. For example, a Bundle holding a line
                // value of 0.5 but no line type leaves both at their sentinels, -Float.MAX_VALUE
                // and Int.MIN_VALUE.
                var line = -Float.MAX_VALUE
                var lineType = Int.MIN_VALUE
                if (data.containsKey(SubtitleCue.FIELD_LINE) && data.containsKey(SubtitleCue.FIELD_LINE_TYPE)) {
                    line = data.getFloat(SubtitleCue.FIELD_LINE)
                    lineType = data.getInt(SubtitleCue.FIELD_LINE_TYPE)
                }
                val lineAnchor =
                    if (data.containsKey(SubtitleCue.FIELD_LINE_ANCHOR)) data.getInt(SubtitleCue.FIELD_LINE_ANCHOR)
                    else Int.MIN_VALUE
                val position =
                    if (data.containsKey(SubtitleCue.FIELD_POSITION)) data.getFloat(SubtitleCue.FIELD_POSITION)
                    else -Float.MAX_VALUE
                val positionAnchor =
                    if (data.containsKey(SubtitleCue.FIELD_POSITION_ANCHOR)) data.getInt(SubtitleCue.FIELD_POSITION_ANCHOR)
                    else Int.MIN_VALUE
                // Text size and its type follow the same pair rule as line and line type.
                var textSize = -Float.MAX_VALUE
                var textSizeType = Int.MIN_VALUE
                if (data.containsKey(SubtitleCue.FIELD_TEXT_SIZE) && data.containsKey(SubtitleCue.FIELD_TEXT_SIZE_TYPE)) {
                    textSize = data.getFloat(SubtitleCue.FIELD_TEXT_SIZE)
                    textSizeType = data.getInt(SubtitleCue.FIELD_TEXT_SIZE_TYPE)
                }
                val size =
                    if (data.containsKey(SubtitleCue.FIELD_SIZE)) data.getFloat(SubtitleCue.FIELD_SIZE)
                    else -Float.MAX_VALUE
                val bitmapHeight =
                    if (data.containsKey(SubtitleCue.FIELD_BITMAP_HEIGHT)) data.getFloat(SubtitleCue.FIELD_BITMAP_HEIGHT)
                    else -Float.MAX_VALUE
                // windowColorSet ends true only when the color key exists and the stored set flag
                // is true. For example, a color of 0xFFFF0000 without the flag keeps that color
                // but marks it unset.
                var windowColor = Color.BLACK
                var windowColorSet = true
                if (data.containsKey(SubtitleCue.FIELD_WINDOW_COLOR)) {
                    windowColor = data.getInt(SubtitleCue.FIELD_WINDOW_COLOR)
                } else {
                    windowColorSet = false
                }
                windowColorSet = data.getBoolean(SubtitleCue.FIELD_WINDOW_COLOR_SET, false) && windowColorSet
                val verticalType =
                    if (data.containsKey(SubtitleCue.FIELD_VERTICAL_TYPE)) data.getInt(SubtitleCue.FIELD_VERTICAL_TYPE)
                    else Int.MIN_VALUE
                // Shear defaults to 0 instead of a sentinel, so a missing key means no shear.
                val shearDegrees =
                    if (data.containsKey(SubtitleCue.FIELD_SHEAR_DEGREES)) data.getFloat(SubtitleCue.FIELD_SHEAR_DEGREES)
                    else 0.0f
                // Arguments are positional, so their order must match the SubtitleCue constructor.
                // Note that textSizeType comes before textSize here.
                SubtitleCue(
                    text,
                    alignment,
                    multiRowAlignment,
                    bitmap,
                    line,
                    lineType,
                    lineAnchor,
                    position,
                    positionAnchor,
                    textSizeType,
                    textSize,
                    size,
                    bitmapHeight,
                    windowColorSet,
                    windowColor,
                    verticalType,
                    shearDegrees
                )
            }
            // Kind 17 is the inverse of kind 16. It writes every field that kind 16 reads, so a
            // cue survives a round trip through a Bundle.
            17 -> {
                val cue = value as SubtitleCue
                val bundle = Bundle()
                val text = cue.text
                if (text != null) {
                    bundle.putCharSequence(SubtitleCue.FIELD_TEXT, text)
                    // Only Spanned text is scanned for custom spans; plain text is stored as the
                    // char sequence alone.
                    if (text is Spanned) {
                        val spanned = text
                        SpanBundler.FIELD_START
                        // The type codes passed to bundleSpan (1 ruby, 2 Presentable, 3
                        // horizontal, 4 click listener) must stay identical to the branches in
                        // kind 16, or restored spans are dropped or misbuilt.
                        val spanBundles = ArrayList<Bundle>()
                        val rubySpans =
                            spanned.getSpans(0, spanned.length, RubyTextSpan::class.java)
                        for (span in rubySpans) {
                            val spanExtras = Bundle()
                            spanExtras.putString(RubyTextSpan.FIELD_TEXT, span.text)
                            spanExtras.putInt(RubyTextSpan.FIELD_POSITION, span.position)
                            spanBundles.add(SpanBundler.bundleSpan(spanned, span, 1, spanExtras))
                        }
                        val presentableSpans =
                            spanned.getSpans(0, spanned.length, Presentable::class.java)
                        for (span in presentableSpans) {
                            val spanExtras = Bundle()
                            spanExtras.putInt(Presentable.FIELD_MARK_SHAPE, span.markShape)
                            spanExtras.putInt(Presentable.FIELD_MARK_FILL, span.markFill)
                            spanExtras.putInt(Presentable.FIELD_POSITION, span.position)
                            spanBundles.add(SpanBundler.bundleSpan(spanned, span, 2, spanExtras))
                        }
                        val horizontalSpans =
                            spanned.getSpans(0, spanned.length, HorizontalTextSpan::class.java)
                        for (span in horizontalSpans) {
                            spanBundles.add(SpanBundler.bundleSpan(spanned, span, 3, null))
                        }
                        val clickSpans =
                            spanned.getSpans(0, spanned.length, MessagesClickListener::class.java)
                        for (span in clickSpans) {
                            val spanExtras = Bundle()
                            spanExtras.putString(MessagesClickListener.FIELD_NAME, span.name)
                            spanBundles.add(SpanBundler.bundleSpan(spanned, span, 4, spanExtras))
                        }
                        // The list is written only when non-empty; kind 16 treats an absent list
                        // as having no custom spans.
                        if (!spanBundles.isEmpty()) {
                            bundle.putParcelableArrayList(SubtitleCue.FIELD_CUSTOM_SPANS, spanBundles)
                        }
                    }
                }
                // Scalar fields are written unconditionally, sentinels included, so on a round
                // trip every containsKey check in kind 16 passes and the sentinel values come back
                // as ordinary values.
                bundle.putSerializable(SubtitleCue.FIELD_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(SubtitleCue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                bundle.putFloat(SubtitleCue.FIELD_LINE, cue.line)
                bundle.putInt(SubtitleCue.FIELD_LINE_TYPE, cue.lineType)
                bundle.putInt(SubtitleCue.FIELD_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(SubtitleCue.FIELD_POSITION, cue.position)
                bundle.putInt(SubtitleCue.FIELD_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(SubtitleCue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(SubtitleCue.FIELD_TEXT_SIZE, cue.textSize)
                bundle.putFloat(SubtitleCue.FIELD_SIZE, cue.size)
                bundle.putFloat(SubtitleCue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight)
                // The set flag is stored alongside the color because kind 16 ANDs it with the
                // color key's presence.
                bundle.putBoolean(SubtitleCue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(SubtitleCue.FIELD_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(SubtitleCue.FIELD_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(SubtitleCue.FIELD_SHEAR_DEGREES, cue.shearDegrees)
                val bitmap = cue.bitmap
                if (bitmap != null) {
                    val compressedBitmap = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 0 is ignored. checkState throws
                    // IllegalStateException when compress reports failure, instead of storing
                    // empty bytes.
                    val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 0, compressedBitmap)
                    com.google.common.base.Preconditions.checkState(compressed)
                    bundle.putByteArray(SubtitleCue.FIELD_BITMAP_BYTES, compressedBitmap.toByteArray())
                }
                bundle
            }
            else -> {
                // Any unlisted kind returns the start time. For example, 5000 is returned as 5000,
                // while the unset marker becomes 0.
                val startTime = (value as AudioPermissions).startTimeUs
                // an unset start time maps to zero
                if (startTime == -9223372036854775807L) 0L else startTime
            }
        }
    }

    /**
     * Every branch applies inset values as the view's padding, replacing all four existing padding
     * values, and returns t2_2.b. The branches differ only in the argument passed to f.
     */
    override fun R(v: View, windowInsets: t2_2): t2_2 {
        return when (kind) {
            20 -> {
                ChannelListActivity.T
                val bars = windowInsets.a.f(7) // system bars
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                t2_2.b
            }
            21 -> {
                AttachmentActivity.U
                val bars = windowInsets.a.f(7) // system bars
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                t2_2.b
            }
            22 -> {
                AttachmentGalleryActivity.g0
                val bars = windowInsets.a.f(7) // system bars
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                t2_2.b
            }
            23 -> {
                AttachmentMediaActivity.Y
                val bars = windowInsets.a.f(7) // system bars
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                t2_2.b
            }
            else -> {
                MessageListActivity.T
                // Any kind other than 20 to 23 takes this branch, which uses the wider inset
                // argument.
                val insets = windowInsets.a.f(15) // system bars and IME
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                t2_2.b
            }
        }
    }

    /**
     * Kinds 5 to 7 forward the transition; pause and resume receive no argument. Any other kind,
     * not only 9, reports resume.
     */
    override fun notifyListener(listener: TransitionCallback, transition: Transition?, isReverse: Boolean) {
        when (kind) {
            5 -> listener.onTransitionStart(transition)
            6 -> listener.onTransitionEnd(transition)
            7 -> listener.onTransitionCancel(transition)
            8 -> listener.onTransitionPause()
            else -> listener.onTransitionResume()
        }
    }

    override fun onEvent(event: Result2?) {

    }

    /**
     * The comparison is numeric on level: ERROR itself and any priority with a higher level are
     * loggable, and every lower level is filtered out.
     */
    override fun isLoggable(priority: Priority, tag: String): Boolean {
        return priority.level >= Priority.ERROR.level
    }

    override fun d(first: String, second: String) {}

    /**
     * Kind 4 delegates to the installations registrar with the container. Kinds 10 to 12 return
     * one of three shared executors, and the cast throws if the held object is not a
     * ScheduledExecutorService.
     */
    override fun create(container: b_2?): Any? {
        return when (kind) {
            4 -> FirebaseInstallationsRegistrar.a(container)
            10 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            11 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            12 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                ExecutorsRegistrar.a
                UiExecutor.INSTANCE
            }
        }
    }

    /**
     * This handler and the four below it always throw IllegalStateException, each naming the
     * handler that must be set. Code that reaches them without installing a real handler fails
     * immediately.
     */
    override fun a(action: i0_2) {
        MessageListView.Q0
        throw IllegalStateException("onAttachmentDownloadHandler must be set")
    }

    override fun b(message: Message) {
        MessageListView.Q0
        throw IllegalStateException("onMessageFlagHandler must be set.")
    }

    override fun i(message: Message, id: String) {
        MessageListView.Q0
        throw IllegalStateException("onReplyMessageHandler must be set")
    }

    override fun f(id: String?) {
        MessageListView.Q0
        throw IllegalStateException("bottomEndRegionReachedHandler must be set.")
    }

    override fun h() {
        MessageListView.Q0
        throw IllegalStateException("endRegionReachedHandler must be set.")
    }
}
