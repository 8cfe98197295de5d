/*
 * Forwards each click on the attached view to the held message details activity's reply method,
 * passing the clicked view along.
 */
package app.sync.queue;

import android.view.View;

import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;

public final class MessageReplyClickListener implements View.OnClickListener {

    public final MessageDetailsActivity activity;

    public MessageReplyClickListener(final MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reply(v);
    }
}
