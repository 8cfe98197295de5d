/*
 * Adds a time label to the footnote container of six kinds of message view holder. Each override
 * picks that holder's footnote ViewGroup and calls bindReplyCount, which reuses or creates a
 * TextView tagged messageTimeViewId, or removes it. The label shows ChatSupport.formatTime of
 * data.a.createdAt, with gravity chosen by data.c.
 */
package com.velnevio.mydefaultpname.chat

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import qn.d_2

/**
 * Shows the creation time of a message in its footnote when the message has replies.
 */
public class ReplyCountFootnoteDecorator :
    un.a_2() {
    /**
     * One id is generated per decorator instance and is shared by every label it creates.
     */
    val viewId = View.generateViewId()

    override fun a(
        viewHolder: io.getstream.chat.android.ui.feature.messages.list.adapter.viewholder.impl.a_2,
        data: d_2,
    ) {
        val footnoteContainer = viewHolder.S.e
        footnoteContainer.bindReplyCount(data)
    }

    override fun c(
        viewHolder: io.getstream.chat.android.ui.feature.messages.list.adapter.viewholder.impl.b_2,
        data: d_2,
    ) {
        val footnoteContainer = viewHolder.R.e
        footnoteContainer.bindReplyCount(data)
    }

    override fun d(viewHolder: wn.e_2, data: d_2) {
        val footnoteContainer = viewHolder.R.e
        footnoteContainer.bindReplyCount(data)
    }

    override fun f(
        viewHolder: io.getstream.chat.android.ui.feature.messages.list.adapter.viewholder.impl.c_2,
        data: d_2,
    ) {
        val footnoteContainer = viewHolder.S.e
        footnoteContainer.bindReplyCount(data)
    }

    override fun g(
        viewHolder: io.getstream.chat.android.ui.feature.messages.list.adapter.viewholder.impl.d_2,
        data: d_2,
    ) {
        val footnoteContainer = viewHolder.S.f
        footnoteContainer.bindReplyCount(data)
    }

    override fun h(
        viewHolder: io.getstream.chat.android.ui.feature.messages.list.adapter.viewholder.impl.e_2,
        data: d_2,
    ) {
        val footnoteContainer = viewHolder.R.e
        footnoteContainer.bindReplyCount(data)
    }

    /**
     * A later bind finds the label already in the container by this tag, so the tag must stay
     * unique within the footnote.
     */
    val viewTag = "messageTimeViewId"

    fun ViewGroup.bindReplyCount(data: d_2) {
        // The label appears only when the message has at least one reply, data.g is true and
        // data.e is false; otherwise any existing tagged label is removed.
        if (data.a.replyCount > 0 && data.g && !data.e) {
            val timeView =
                findViewWithTag<TextView>(viewTag) ?: TextView(context)
            timeView.id = viewId
            timeView.tag = viewTag
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            val me = data.c

            if (!me) {
                timeView.gravity = Gravity.START
            } else {
                timeView.gravity = Gravity.END
            }

            val stringBuilder = StringBuilder()
            // Three leading spaces are added only when data.c is false, matching the start gravity
            // set above.
            if (!me) {
                stringBuilder.append("   ")
            }
            val time = ChatSupport.formatTime(data.a.createdAt)
            stringBuilder.append(time)

            timeView.text = stringBuilder

            val existingView = this.findViewWithTag<TextView>(viewTag)
            // The view is added only when no tagged label exists yet, so rebinding a recycled
            // holder updates the existing label's text in place instead of stacking labels.
            if (existingView == null && qe.b_2.v(stringBuilder)) {
                addView(timeView)
            }
        } else {
            val timeView = findViewWithTag<TextView>(viewTag)
            this.removeView(timeView)
        }
    }
}
