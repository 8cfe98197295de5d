/*
 * Fills four untyped slots whose meaning depends on which interface method is called. As a
 * Continuation the instance completes a remote-config fetch, as a TrackInfoFactory it builds video
 * track entries, and as an AlertTrigger it shows an OK dialog. Each method casts first through
 * fourth to the types it needs, so one instance must be built with slot values that match the
 * single role it will play.
 */
package app.ui.support

import alertdialog.AlertBuilder
import alerts.AlertSource
import android.graphics.Point
import android.view.View
import androidx.media3.common.v0_2
import androidx.media3.exoplayer.s_2
import app.sync.queue.BatchTask
import callbacks.AlertTrigger
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.DialogDismissListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import dialoghelp.DialogHelper
import installations.AuthTokenHolder
import mediamath.MediaMath
import trackselect.SelectionConstraints
import trackselect.TrackInfoFactory
import trackselect.VideoTrackInfo
import java.util.Date

class ConfigFetchTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Continuation<Any?, Any?>, TrackInfoFactory, AlertTrigger {

    /**
     * Expects first to be a ConfigFetcher, second the installation-ID task, third the auth-token
     * task and fourth the fetch Date or null; the ID task is checked before the token task, so an
     * ID failure is reported even if the token also failed.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchTime = fourth as Date?
        val handler = first as ConfigFetcher
        val instanceIdTask = second as Task<*>
        return if (!instanceIdTask.isSuccessful) {
            Tasks.forException<Any?>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    instanceIdTask.exception
                )
            )
        } else {
            val tokenTask = third as Task<*>
            if (!tokenTask.isSuccessful) {
                Tasks.forException<Any?>(
                    FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation auth token for fetch.",
                        tokenTask.exception
                    )
                )
            } else {
                val installationId = instanceIdTask.result as String?
                val authToken = (tokenTask.result as AuthTokenHolder).token
                try {
                    val fetchResponse = handler.fetch(installationId, authToken, fetchTime)
                    // A nonzero status is returned as-is. Status 0 runs a chain: BatchTask on
                    // audioPermissions.executor, then ChannelListHolder on the same executor, then
                    // s_2 over the response on the fetcher's executor, and any step's failure
                    // fails the returned task.
                    if (fetchResponse.status != 0) {
                        Tasks.forResult(fetchResponse)
                    } else {
                        val audioPermissions = handler.audioPermissions
                        val config = fetchResponse.config
                        val callable = BatchTask(1, audioPermissions, config)
                        val executor = audioPermissions.executor
                        Tasks.call(executor, callable)
                            .onSuccessTask(executor, ChannelListHolder(0, audioPermissions, config))
                            .onSuccessTask(
                                handler.executor,
                                s_2(fetchResponse, 6)
                            )
                    }
                } catch (e: FirebaseRemoteConfigException) {
                    // Fetch errors become a failed Task rather than propagating out of the
                    // continuation.
                    Tasks.forException<Any?>(e)
                }
            }
        }
    }

    /**
     * Expects first to be SelectionConstraints, second a String or null, third an IntArray of
     * track types indexed by groupIndex, and fourth a viewport Point or null.
     */
    override fun buildTrackSelections(
        groupIndex: Int,
        group: v0_2,
        formatSupport: IntArray?
    ): ImmutableList<VideoTrackInfo> {
        val trackType = (third as IntArray)[groupIndex]
        val handler = first as SelectionConstraints
        val point = fourth as Point?
        val width = point?.x ?: handler.viewportWidth
        val height = point?.y ?: handler.viewportHeight
        val orientationMayChange = handler.viewportOrientationMayChange
        // Smallest pixel count among formats that still fill the viewport (within 2%)
        var minIndex = Integer.MAX_VALUE
        // When either viewport dimension is unbounded the loop is skipped, minIndex stays
        // MAX_VALUE and every track ends up selected.
        if (width != Integer.MAX_VALUE && height != Integer.MAX_VALUE) {
            for (trackIndex in 0 until group.a) {
                val format = group.d[trackIndex]
                val fw = format.u
                if (fw > 0) {
                    val fh = format.v
                    if (fh > 0) {
                        var scaledW: Int
                        var scaledH: Int
                        // When orientation may change and the format's landscape/portrait shape
                        // differs from the viewport's, the viewport sides are swapped before
                        // fitting.
                        if (orientationMayChange && (fw > fh) != (width > height)) {
                            scaledW = height
                            scaledH = width
                        } else {
                            scaledW = width
                            scaledH = height
                        }
                        val dw = fw * scaledH
                        val dh = fh * scaledW
                        // The format is fitted inside the viewport. For a 1920x1080 viewport and a
                        // 1920x1080 format, dw equals dh (2073600), giving a point of 1920x1080;
                        // 1920 ≥ 1881 and 1080 ≥ 1058 pass, so minIndex becomes 2073600. A
                        // 1280x720 format fits to 1920x1080 too, but fails because 1280 < 1881.
                        val newPoint = if (dw >= dh) {
                            Point(scaledW, MediaMath.divide(dh, fw))
                        } else {
                            Point(MediaMath.divide(dw, fh), scaledH)
                        }
                        val bitrate = fw * fh
                        val passesWidth = fw >= (newPoint.x * 0.98f).toInt()
                        val passesHeight = fh >= (newPoint.y * 0.98f).toInt()
                        if (passesWidth && passesHeight && bitrate < minIndex) {
                            minIndex = bitrate
                        }
                    }
                }
            }
        }
        val builder = ImmutableList.builder<VideoTrackInfo>()
        for (trackIndex in 0 until group.a) {
            val bitrate = group.d[trackIndex].b()
            // A track is selected when no format qualified, or when its b() value is not -1 and is
            // at most minIndex; formatSupport must be non-null and hold one entry per track, or
            // the !! throws.
            val selected = minIndex == Integer.MAX_VALUE || (bitrate != -1 && bitrate <= minIndex)
            builder.add(
                VideoTrackInfo(groupIndex, group, trackIndex, handler, formatSupport!![trackIndex], second as String?, trackType, selected)
            )
        }
        return builder.build()
    }

    override fun showAlertDialog(handler: AlertSource, listener: List<*>) {
        // second must be a View, whose context hosts the dialog; third is the title, fourth the
        // message, and first only has to pass the DialogHelper cast.
        val context = (second as View).context
        first as DialogHelper
        val dialog = AlertBuilder(context).setTitle(third as String?)
        dialog.params.message = fourth as String?
        dialog.setPositiveButton(
            android.R.string.ok,
            DialogDismissListener(7)
        ).create().show()
    }
}
