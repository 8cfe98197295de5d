/*
 * Runs one of 29 small suppliers on demand, chosen by caseId, with payload cast to the type that
 * branch expects. Cases 1 and 2 decode images: case 1 makes a bounds pass, an optional EXIF pass
 * and a sampled decode of a bitmap, then flips or rotates it; case 2 turns a GIF into an animated
 * drawable. The other branches build an error-handler group, border paints, hash-derived ints,
 * ids, event handlers and date patterns, or change view state and return Unit. Both fields are
 * read-only, so each invoke call starts again from payload.
 */
package app.chat.modules

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.widget.FrameLayout
import android.widget.ProgressBar

import bitmaps.BitmapConfigs
import cids.CidParser
import clients.ClientStatus

import coil.decode.j_2
import coil.decode.k_2
import coil.decode.n_2
import coil.decode.p_2
import coil.decode.s_2
import coil.decode.z_2
import coil.size.Scale
import coil.transform.PixelOpacity
import coil.util.h

import compat.BitmapOptionsCompat
import dates.DatePatternSource
import dialogs.DismissibleDialog
import errorhandlers.ErrorHandlerGroup
import eventhandlers.ChannelEventHandler
import eventhandling.EventHandlerFactory
import exif.ExifReader
import gif.GifMovieDrawable

import io.SingleReactionBorderPaints
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.feature.channels.actions.internal.ChannelActionsDialogFragment
import io.getstream.chat.android.ui.feature.mentions.list.MentionListView
import io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll.CreatePollDialogFragment
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.AudioRecordingAttachmentsGroupView
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.MediaAttachmentView
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.PollView
import io.getstream.chat.android.ui.feature.pinned.list.PinnedMessageListView
import io.getstream.chat.android.ui.feature.search.list.SearchResultListView
import io.getstream.chat.android.ui.feature.threads.list.ThreadListView
import io.getstream.log.Priority

import lazytext.LazyTextHolder
import listitems.MessageItem
import app.common.MediaHolder
import models.ModelClassInfo
import pickers.PickerHost
import plugins.StatePluginComponents
import reactionborders.ReactionBorderPaints
import requests.PendingRequest
import scopes.StateScope
import sizing.TargetSize
import streams.SourceBuffers
import streams.SourceInputStream
import threads.ThreadMode

import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt

/**
 * Runs one of several small suppliers against [payload], selected by [caseId].
 */
class SwitchingSupplier(
    @JvmField val payload: Any?,
    @JvmField val caseId: Int
) : Function0<Any?> {

    /**
     * A payload whose type differs from what the chosen branch casts to fails with
     * ClassCastException. Any caseId outside 0..27, negative values included, reaches the
     * date-pattern branch.
     */
    override fun invoke(): Any? {
        when (caseId) {

            0 -> {
                val api = payload as io.getstream.chat.android.client.api.d_2
                return api.g
            }

            1 -> {
                // Reads the bounds first, then decodes with sampling and EXIF correction.
                val decoder = payload as coil.decode.d_2
                val options = BitmapFactory.Options()
                val imageSource = decoder.a
                // After each read pass the code rethrows any throwable held in safeSource.b, so a
                // failure recorded while reading ends the decode at that point.
                val safeSource = coil.decode.b_2(imageSource.l())
                val source = SourceBuffers.buffered(safeSource)
                // With inJustDecodeBounds set, BitmapFactory only fills outWidth, outHeight,
                // outMimeType and outConfig and allocates no pixels. This pass and the EXIF pass
                // read through peek(); only the final decode reads source itself.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(source.peek(), 1), null, options)
                safeSource.b?.let { throw it }
                // This must be cleared before the final decode, or decodeStream would again return
                // no bitmap and reach the null check below.
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // Under RESPECT_PERFORMANCE, EXIF is read only when the mime type from the bounds
                // pass is in n_2.a. A mode name not listed here throws.
                val shouldReadExif = when (decoder.d.name) {
                    "RESPECT_PERFORMANCE" -> mimeType != null && n_2.a.contains(mimeType)
                    "IGNORE" -> false
                    "RESPECT_ALL" -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifInfo: j_2 = if (shouldReadExif) {
                    val exif = ExifReader(k_2(SourceInputStream(source.peek(), 1)))
                    val orientation = exif.readOrientation()
                    // EXIF orientations 2, 4, 5 and 7 are mirrored. Traced through both checks: 2
                    // gives flipped with 0, 4 gives flipped with 180, 5 gives flipped with 270, 7
                    // gives flipped with 90, and 6 gives 90 without a flip.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rot = when (exif.readOrientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    j_2(flipped, rot)
                } else {
                    // When EXIF is skipped, the a and b fields of j_2.c decide whether the later
                    // flip and rotate step runs.
                    j_2.c
                }
                safeSource.b?.let { throw it }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val opts = decoder.b
                // setPreferredColorSpace is applied only on API 26 and up, and only when opts.c is
                // non-null.
                if (sdkInt >= 26) {
                    val colorSpace = opts.c
                    if (colorSpace != null) {
                        BitmapOptionsCompat.setPreferredColorSpace(options, colorSpace)
                    }
                }
                options.inPremultiplied = opts.h
                val rotation = exifInfo.b
                var config = opts.b
                val flipped = exifInfo.a
                // The flip and rotate step draws through a software Canvas, which cannot draw
                // hardware bitmaps. A null or hardware config is therefore replaced with ARGB_8888
                // whenever that step will run.
                if ((flipped || rotation > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG carries no alpha channel, so when opts.g is set RGB_565 halves memory per
                // pixel, from 4 bytes to 2.
                if (opts.g &&
                    config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // If the bounds pass reported RGBA_F16 and the chosen config is not HARDWARE, F16
                // is kept so the decode is not narrowed. Otherwise config is used, and it may be
                // null.
                options.inPreferredConfig = if (sdkInt >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val cfgSource = imageSource.d()
                val context = opts.a
                val dstSize = opts.d
                // For a z_2 source at original size there is no sampling. BitmapFactory scales
                // from density cfgSource.k to the screen's densityDpi, and inScaled makes the
                // result count as sampled.
                if (cfgSource is z_2 && dstSize == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = cfgSource.k
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 or 270 degrees the stored width and height are swapped, so the target
                    // is compared with the upright image.
                    val swap = rotation == 90 || rotation == 270
                    val rw = if (swap) options.outHeight else options.outWidth
                    val rh = if (swap) options.outWidth else options.outHeight
                    val scaleMode = opts.e
                    val tw = if (dstSize == TargetSize.ORIGINAL) {
                        rw
                    } else {
                        h.e(dstSize.width, scaleMode)
                    }
                    val th = if (dstSize == TargetSize.ORIGINAL) {
                        rh
                    } else {
                        h.e(dstSize.height, scaleMode)
                    }
                    // Example: a 4000x3000 source with a 1000x1000 target gives ratios 4 and 3.
                    // highestOneBit turns them into 4 and 2, so FILL picks 2 and FIT picks 4.
                    val widthBits = Integer.highestOneBit(rw / tw)
                    val heightBits = Integer.highestOneBit(rh / th)
                    val ss = when (scaleMode) {
                        Scale.FILL -> Math.min(widthBits, heightBits)
                        Scale.FIT -> Math.max(widthBits, heightBits)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // highestOneBit returns 0 when the source is smaller than the target, for
                    // example 500/1000. The floor of 1 keeps the sample size valid.
                    options.inSampleSize = ss.coerceAtLeast(1)
                    val sampleSize = options.inSampleSize.toDouble()
                    // This is the scale still needed after sampling. For the FILL example, sample
                    // 2 leaves 2000x1500, so dw = 0.5, dh ≈ 0.667 and the max is about 0.667. For
                    // FIT, sample 4 leaves 1000x750, so dw = 1.0, dh ≈ 1.333 and the min is 1.0.
                    val dw = tw / (rw / sampleSize)
                    val dh = th / (rh / sampleSize)
                    val scale = when (scaleMode) {
                        Scale.FILL -> Math.max(dw, dh)
                        Scale.FIT -> Math.min(dw, dh)
                        else -> throw NoWhenBranchMatchedException()
                    }.let {
                        if (opts.f) kotlin.ranges.a(it) else it
                    }
                    // Only an exact 1.0 turns density scaling off, as in the FIT example above.
                    val unscaled = scale == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        // BitmapFactory scales by inTargetDensity/inDensity. Putting Int.MAX_VALUE
                        // on one side keeps the ratio precise: a scale of 0.5 gives
                        // inTargetDensity ≈ 1073741824 over Int.MAX_VALUE.
                        if (scale > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                        }
                    }
                } else {
                    // When the bounds pass found no usable size, the image is decoded as-is,
                    // without sampling or scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes source even if decoding throws.
                val scaledBitmap = source.use { stream ->
                    BitmapFactory.decodeStream(SourceInputStream(stream, 1), null, options)
                }
                safeSource.b?.let { throw it }

                // A null result means the bytes could not be decoded as an image, so the branch
                // throws IllegalStateException.
                if (scaledBitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                    )
                }
                // Matching the bitmap density to the screen density stops BitmapDrawable from
                // scaling it again when drawn.
                scaledBitmap.density = context.resources.displayMetrics.densityDpi
                val correctedBitmap = if (flipped || rotation > 0) {
                    // The matrix flips, then rotates about the center, then shifts the mapped
                    // bounds back to the origin. Example: a 400x200 image rotated 90° maps to left
                    // 100, top -100, so it is translated by (-100, 100) to fill a 200x400 bitmap.
                    val transform = Matrix().apply {
                        val cx = scaledBitmap.width / 2f
                        val cy = scaledBitmap.height / 2f
                        if (flipped) postScale(-1f, 1f, cx, cy)
                        if (rotation > 0) postRotate(rotation.toFloat(), cx, cy)
                        val mapped = RectF(0f, 0f, scaledBitmap.width.toFloat(), scaledBitmap.height.toFloat())
                        mapRect(mapped)
                        if (mapped.left != 0f || mapped.top != 0f) {
                            postTranslate(-mapped.left, -mapped.top)
                        }
                    }
                    // Quarter turns swap width and height. A null config falls back to ARGB_8888.
                    val rotatedBitmap = if (rotation == 90 || rotation == 270) {
                        Bitmap.createBitmap(
                            scaledBitmap.height,
                            scaledBitmap.width,
                            scaledBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            scaledBitmap.width,
                            scaledBitmap.height,
                            scaledBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(rotatedBitmap).drawBitmap(scaledBitmap, transform, coil.decode.l_2.a)
                    // The pixels are already copied into rotatedBitmap, so scaledBitmap is
                    // recycled and must not be used afterwards.
                    scaledBitmap.recycle()
                    rotatedBitmap
                } else {
                    scaledBitmap
                }
                val drawable = BitmapDrawable(context.resources, correctedBitmap)
                // The flag is true when sampling or density scaling ran, and false only for a
                // decode at exact size.
                val sampled = options.inSampleSize > 1 || options.inScaled
                return coil.decode.f_2(drawable, sampled)
            }

            2 -> {
                val decoder = payload as s_2
                // The GIF is decoded whole from the buffered stream, and use closes the stream
                // afterwards.
                val source = SourceBuffers.buffered(p_2(decoder.a.l()))
                val movie = source.use {
                    Movie.decodeStream(SourceInputStream(it, 1))
                }
                // check throws IllegalStateException for a null movie or for a zero or negative
                // width or height.
                check(movie != null && movie.width() > 0 && movie.height() > 0) {
                    "Failed to decode GIF."
                }
                val opts = decoder.b
                // An opaque movie uses RGB_565 when opts.g is set. Otherwise ARGB_8888 replaces
                // opts.b when androidx.work.a0_2.o(opts.b) is true.
                val config = if (movie.isOpaque && opts.g) {
                    Bitmap.Config.RGB_565
                } else {
                    if (androidx.work.a0_2.o(opts.b)) Bitmap.Config.ARGB_8888
                    else opts.b
                }
                val parameters = opts.l
                val drawable = GifMovieDrawable(movie, config, opts.e).apply {
                    parameters.b("coil#repeat_count")
                    // Whatever the parameter lookups return, the drawable gets repeat count -1, no
                    // animated transformation and unchanged opacity.
                    repeatCount = -1
                    parameters.b("coil#animation_start_callback")
                    parameters.b("coil#animation_end_callback")
                    parameters.b("coil#animated_transformation")
                    animatedTransformation = null
                    pixelOpacity = PixelOpacity.UNCHANGED
                    isTransformed = false
                    // invalidateSelf requests a redraw so the property changes above take effect.
                    invalidateSelf()
                }
                return coil.decode.f_2(drawable, false)
            }

            3 -> {
                val vArgs = payload as StatePluginComponents
                val dependencies = vArgs.dependencies
                val useCase0 = dependencies.stateScope as StateScope
                val useCase1 = dependencies.logicRegistry as io.getstream.chat.android.state.plugin.logic.internal.a_2
                val repository = dependencies.clientStatus as ClientStatus

                // All four handlers share stateScope and clientStatus. The mark and read handlers
                // also take repositoryFacade, and the init handler takes logicRegistry. They reach
                // ErrorHandlerGroup in the order init, mark, read, react.
                val init = io.getstream.chat.android.state.errorhandler.internal.b_2(
                    useCase0,
                    useCase1,
                    repository,
                )
                val repositoryFacade =
                    dependencies.repositoryFacade as io.getstream.chat.android.client.persistance.repository.g_2
                val mark = io.getstream.chat.android.state.errorhandler.internal.a_2(
                    useCase0,
                    repositoryFacade,
                    repository,
                )
                val read = io.getstream.chat.android.state.errorhandler.internal.c_2(
                    useCase0,
                    repositoryFacade,
                    repository,
                )
                val react = io.getstream.chat.android.state.errorhandler.internal.d_2(
                    useCase0,
                    repository,
                )

                return ErrorHandlerGroup(init, mark, read, react)
            }

            4 -> {
                val args = payload as PickerHost
                // The launch happens only when target is non-null. A null launcher then does
                // nothing.
                if (args.target != null) {
                    args.launcher?.launch(Unit)
                }
                return Unit
            }

            5 -> {
                val anonymousObject = payload as SingleReactionBorderPaints
                // Both the border colour and the width must be set. If either is missing the
                // branch throws, so the !! reads below cannot fail.
                if (anonymousObject.style.bubbleBorderColorTheirs == null ||
                    anonymousObject.style.bubbleBorderWidthTheirs == null
                ) {
                    throw IllegalStateException(
                        "You need to specify either bubbleBorderColorTheirs " +
                                "and bubbleBorderWidthTheirs to draw a border for another user " +
                                "reaction bubble"
                    )
                }
                return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = anonymousObject.style.bubbleBorderColorTheirs!!
                    strokeWidth = anonymousObject.style.bubbleBorderWidthTheirs!!
                    style = Paint.Style.STROKE
                }
            }

            6 -> {
                val message = payload as Message
                // Int addition wraps on overflow without throwing, and equal hash codes always
                // give equal results.
                return message.hashCode() - 593915678
            }

            7 -> {
                val request = payload as PendingRequest
                return request.hashCode() + 356878952
            }

            8 -> {
                val user = payload as User
                // The id string is hashed, so two users with the same id map to the same Int.
                return user.id.hashCode() + 2069068523
            }

            9 -> {
                val logic = payload as io.getstream.chat.android.state.plugin.logic.internal.a_2
                // A null value yields a null id instead of failing.
                val user = logic.b.e.value as User?
                return user?.id
            }

            10 -> {
                val queryState = payload as io.getstream.chat.android.state.plugin.state.querychannels.internal.b_2
                // A new EventHandlerFactory is used only when queryState.n is null.
                val factory = queryState.n ?: EventHandlerFactory()
                return ChannelEventHandler(queryState.f, factory.clientState)
            }

            11 -> {
                val controller = payload as io.getstream.chat.android.ui.common.feature.messages.list.z_2

                // The newest MessageItem is the last one in the list. With none, both the id and
                // the text are null.
                val lastMessage = controller.k().a.findLast {
                    it is MessageItem
                } as? MessageItem

                val messageId = lastMessage?.message?.id
                val messageText = lastMessage?.message?.text
                val logger = controller.i()
                // The loggable check comes first, so the message string is built only when DEBUG
                // output is enabled.
                if (logger.validator.isLoggable(Priority.DEBUG, logger.tag)) {
                    logger.delegate.log(
                        Priority.DEBUG,
                        logger.tag,
                        "[markLastMessageRead] cid: ${controller.a}, msgId(${controller.n()}): " + "$messageId, msgText: \"$messageText\"",
                        null,
                    )
                }

                // Thread mode (n() true) compares with U and channel mode with T. A repeated id is
                // skipped, and a null id matches a stored null too.
                val isRejected = if (controller.n()) controller.U == messageId else controller.T == messageId
                if (isRejected) {
                    val rejectLogger = controller.i()
                    if (rejectLogger.validator.isLoggable(Priority.VERBOSE, rejectLogger.tag)) {
                        rejectLogger.delegate.log(
                            Priority.VERBOSE,
                            rejectLogger.tag,
                            "[markLastMessageRead] cid: ${controller.a}; " + "rejected[${controller.n()}] (already seen msgId): $messageId",
                            null,
                        )
                    }
                } else {
                    // The id is stored before the call is issued, so a second request for the same
                    // last message is rejected even while the first is still running.
                    if (controller.n()) controller.U = messageId else controller.T = messageId
                    if (controller.n()) {
                        val (channelType, channelId) = CidParser.split(controller.a)
                        // The thread call runs only when the current mode is a ThreadMode with a
                        // parent message id. Otherwise nothing is sent.
                        val currentMode = controller.r.value as? ThreadMode

                        currentMode?.parentMessage?.id?.let { parentId ->
                            io.getstream.result.call.e_2.c(
                                controller.f.b.c(
                                    channelType,
                                    channelId,
                                    parentId,
                                ),
                                io.getstream.chat.android.ui.common.feature.messages.list.f_2(controller, parentId, 0),
                            )
                        }
                    } else {
                        // CidParser splits the cid into type and id for the channel-level call.
                        // f_2 gets controller, channelId and 1 here, where the thread path passes
                        // parentId and 0.
                        val (channelType, channelId) = CidParser.split(controller.a)
                        io.getstream.result.call.e_2.c(
                            controller.f.H(
                                channelType,
                                channelId,
                            ),
                            io.getstream.chat.android.ui.common.feature.messages.list.f_2(controller, channelId, 1),
                        )
                    }
                }
                return Unit
            }

            12 -> {
                val fragment = payload as ChannelActionsDialogFragment
                // A null channel throws the same UninitializedPropertyAccessException that a
                // lateinit property would.
                val channel = fragment.e
                    ?: throw UninitializedPropertyAccessException("lateinit property channel has not been initialized")
                return io.getstream.chat.android.ui.feature.messages.list.internal.poll.j_2(channel.cid)
            }

            13 -> {
                // The view gallery.L.j is cast to ProgressBar and made visible. A view of another
                // type throws ClassCastException.
                val gallery = payload as io.getstream.chat.android.ui.feature.gallery.overview.internal.c_2

                (gallery.L.j as ProgressBar).visibility = View.VISIBLE
                return Unit
            }

            14 -> {
                val fragment = payload as CreatePollDialogFragment
                // The fragment is wrapped in g_2 with argument 2, and that wrapper is passed to
                // i_2.
                val handler = io.getstream.chat.android.client.notifications.handler.g_2(fragment, 2)
                return io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll.i_2(handler)
            }

            15 -> {
                val groupView = payload as AudioRecordingAttachmentsGroupView
                val context = groupView.context
                // The player k_2(20) is built fresh on each call and paired with the group view's
                // context.
                val defaultPlayer = io.getstream.chat.android.ui.feature.messages.list.k_2(20)

                return io.getstream.chat.android.client.audio.k_2(context, defaultPlayer)
            }

            16 -> {
                // attachmentView.H.e must be a FrameLayout; it is made visible.
                val attachmentView = payload as MediaAttachmentView
                (attachmentView.H.e as FrameLayout).visibility = View.VISIBLE
                return Unit
            }

            17 -> {
                val pollView = payload as PollView
                // Each call invokes whatever function d1 holds at that moment.
                pollView.d1.invoke()
                return Unit
            }

            18 -> {
                val holder = payload as MediaHolder
                return holder.target
            }

            19 -> {
                val borderPaints = payload as ReactionBorderPaints
                // This is the same rule as case 5, applied to a ReactionBorderPaints style.
                if (borderPaints.style.bubbleBorderColorTheirs == null ||
                    borderPaints.style.bubbleBorderWidthTheirs == null
                ) {
                    throw IllegalStateException(
                        "You need to specify either bubbleBorderColorTheirs " +
                                "and bubbleBorderWidthTheirs to draw a border for another user " +
                                "reaction bubble"
                    )
                }
                return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = borderPaints.style.bubbleBorderColorTheirs!!
                    strokeWidth = borderPaints.style.bubbleBorderWidthTheirs!!
                    style = Paint.Style.STROKE
                }
            }

            20 -> {
                val info = payload as ModelClassInfo
                // minus removes only the first member named extraData. Overloads sharing a name
                // still appear as repeated names.
                return info.modelClass.members.map { member -> member.name }
                    .minus("extraData")
            }

            21 -> {
                // Only the type check is done here.
                val listView = payload as PinnedMessageListView
                return Unit
            }

            22 -> {
                val listView = payload as SearchResultListView
                val viewModel = listView.e
                // With no view model the branch does nothing and returns Unit.
                if (viewModel != null) {
                    val searchLogic = viewModel.b
                    // searchLogic.h is given null before the state is checked.
                    searchLogic.h?.c(null)
                    val liveState = searchLogic.c
                    // !! fails when liveState holds no value yet.
                    val state = liveState.d()!! as io.getstream.chat.android.ui.viewmodel.search.a_2
                    // When b is true and both d and e are false, a modified copy of the state is
                    // posted and g() runs.
                    if (state.b && !state.d && !state.e) {
                        liveState.j(io.getstream.chat.android.ui.viewmodel.search.a_2.a(state, false, null, true, 15))
                        searchLogic.g()
                    }
                }
                return Unit
            }

            23 -> {
                val error = payload as WebResourceError
                // The message embeds the error's toString text.
                return "The load failed due to an unknown error: $error"
            }

            24 -> {
                // Only the type check is done here.
                val listView = payload as ThreadListView
                return Unit
            }

            25 -> {
                val holder = payload as LazyTextHolder
                // Reading fails if the value is null or not a String.
                return holder.source.value as String
            }

            26 -> {
                // Only the type check is done here.
                val listView = payload as MentionListView
                return Unit
            }

            27 -> {
                // owner.e must be a DismissibleDialog; the cast fails otherwise, and the dialog is
                // dismissed.
                val owner = payload as androidx.media3.exoplayer.b_2
                (owner.e as DismissibleDialog).dismiss()
                return Unit
            }

            else -> {
                // getBestDateTimePattern reorders the two-digit year, month and day skeleton into
                // the pattern preferred by patternSource.locale.
                val patternSource = payload as DatePatternSource
                return android.text.format.DateFormat.getBestDateTimePattern(
                    patternSource.locale,
                    "yy MM dd"
                )
            }
        }
    }
}
