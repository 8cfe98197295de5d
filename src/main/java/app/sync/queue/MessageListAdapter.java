package app.sync.queue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.messages.MessageData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import text.StringUtils;

/**
 * The adapter used to hold the messages in the row layout.
 */
public final class MessageListAdapter extends ArrayAdapter<MessageData> {

    /**
     * The information to display for each row.
     */
    public List<MessageData> messages;

    /**
     * The inflater used to create each view.
     */
    public LayoutInflater inflater;

    /**
     * Formatter to translate the unix stamp into a
     * readable date-time string representation.
     */
    public SimpleDateFormat dateFormat;

    /**
     * The layout id for an individual row.
     */
    public int rowLayoutResId;

    /**
     * The caller must set messages, inflater, dateFormat and rowLayoutResId before the list is
     * shown. getCount and getView read them directly.
     */
    public MessageListAdapter(final Context context,
                              final int rowLayoutResId) {
        super(context, rowLayoutResId);
    }

    /**
     * The number of items in the list.
     *
     * @return The number of items in the list of messages.
     */
    @Override
    public int getCount() {
        // The count comes from messages, not from ArrayAdapter's own storage.
        return this.messages.size();
    }

    /**
     * @param position The position of the item within the adapter's data.
     * @return The data at a specified position in the adapter.
     */
    @Override
    public MessageData getItem(final int position) {
        return this.messages.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageData data =
                this.messages.get(position);

        TextView unreadIndicator;
        TextView titleView;
        TextView subheadView;
        if (convertView == null) {
            final int layoutId = this.rowLayoutResId;
            // attachToRoot is false because the AdapterView adds the row itself.
            convertView = this.inflater.inflate(layoutId, parent, false);

            unreadIndicator = convertView.findViewById(R.id.unreadIndicator);
            titleView = convertView.findViewById(R.id.list_content);
            subheadView = convertView.findViewById(R.id.list_subhead);

            final MessageRowHolder holder = new MessageRowHolder();
            holder.titleView = titleView;
            holder.subheadView = subheadView;
            holder.unreadIndicator = unreadIndicator;
            convertView.setTag(holder);
        } else {
            final MessageRowHolder holder =
                    (MessageRowHolder) convertView.getTag();
            unreadIndicator = holder.unreadIndicator;
            titleView = holder.titleView;
            subheadView = holder.subheadView;
        }

        titleView.setText(data.getTitle());
        // Appending "000" turns a stamp in seconds into milliseconds as text. For example,
        // 1700000000 becomes 1700000000000. A null or non-digit stamp makes Long.valueOf throw
        // NumberFormatException.
        final Long postDate =
                Long.valueOf(data.getSentUnixTimeStamp() + "000");
        subheadView.setText(this.dateFormat.format(new Date(postDate)));

        // Viewed messages get the unfilled circle. Both branches set a background so a recycled
        // row never keeps an old state.
        if (StringUtils.isFlagSet(data.getViewed())) {
            unreadIndicator.setBackground(
                    this.getContext().getDrawable(
                            R.drawable.circle_tv_unfilled));
        } else {
            unreadIndicator.setBackground(
                    this.getContext().getDrawable(R.drawable.circle_tv));
        }

        return convertView;
    }
}
