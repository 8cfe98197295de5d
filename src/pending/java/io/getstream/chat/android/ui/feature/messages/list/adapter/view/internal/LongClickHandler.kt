/*
 * Handles a long press in a way chosen by kindInt, after casting target to the type that kind
 * expects. A wrong target type throws ClassCastException. Depending on the kind, it forwards the
 * press to a listener or view, asks before clearing a drawing, or notifies a channel listener. The
 * Boolean returned tells Android whether the press was consumed.
 */
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.view.View
import channels.ChannelViewHolder
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.DialogDismissListener
import app.dialogs.ClickHandler
import io.getstream.chat.android.ui.utils.e_2
import viewholders.AttachmentViewHolder

class LongClickHandler(
    private val target: Any,
    private val kindInt: Int,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return when (kindInt) {
            AUDIO_RECORD -> {
                val view = target as AudioRecordingAttachmentsGroupView
                // When c is null nothing is called, but the press is still reported as consumed.
                view.c?.onLongClick()
                true
            }

            LINK_ATTACHMENT -> {
                val view = target as View
                // The press goes to target's own long-click handling. The result is true whatever
                // that handling returns.
                view.performLongClick()
                true
            }

            MEDIA_ATTACHMENT -> {
                val view = target as MediaAttachmentView
                view.z?.onLongClick()
                true
            }

            CLEAR_DRAWING -> {
                val activity = target as SlideShowActivity
                // The positive button runs ClickHandler(activity, 8) and the negative button runs
                // DialogDismissListener(10). Returning true stops the default long-click handling.
                val dialog = AlertDialog.Builder(v.context).create()
                dialog.setMessage("Clear drawing?")
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    v.context.getString(R.string.yes),
                    ClickHandler(activity, 8),
                )
                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    v.context.getString(R.string.no),
                    DialogDismissListener(10),
                )
                dialog.show()
                true
            }

            CHANNEL_ITEM -> {
                val viewHolder = target as ChannelViewHolder
                // A suppressed press is consumed without notifying anyone. Otherwise the
                // listener's return value decides whether the press is consumed.
                if (!viewHolder.isLongClickSuppressed) {
                    viewHolder.channelLongClickListener.onLongClick(viewHolder.channel)
                } else {
                    true
                }
            }

            else -> {
                val viewHolder = target as AttachmentViewHolder
                // The flag is set before performLongClick, so handlers that run during that call
                // can already see it.
                viewHolder.longClickActive = true
                viewHolder.rootView.performLongClick()
                // Consumed only on devices whose manufacturer is one of the listed ones.
                val manufacturer = Build.MANUFACTURER.lowercase()
                // Both sides are lowercased, so the match ignores case. A substring match means
                // "xyz" also matches a manufacturer such as "xyzcorp". If e_2.a is empty, the
                // result is false.
                e_2.a.any { manufacturer.contains(it.lowercase()) }
            }
        }
    }

    private companion object {
        const val AUDIO_RECORD = 0
        const val LINK_ATTACHMENT = 1
        const val MEDIA_ATTACHMENT = 2
        const val CLEAR_DRAWING = 3
        const val CHANNEL_ITEM = 4
    }
}
