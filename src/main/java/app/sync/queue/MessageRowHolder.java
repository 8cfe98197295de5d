/*
 * Holds a message row's three text views, kept as the row's tag.
 */
package app.sync.queue;

import android.widget.TextView;

public final class MessageRowHolder {
    public TextView unreadIndicator;
    public TextView titleView;
    public TextView subheadView;
}
