/*
 * Fills a TextView row with the feed item's date text in bindItem. bound only casts the row.
 */
package feed.ui;

import android.view.View;
import android.widget.TextView;

import app.sort.ViewBinder;

import com.velnevio.mydefaultpname.feed.FeedData;

public final class DateHeaderBinder implements ViewBinder {
    @Override
    public void bindItem(View rowView, Object item, int position) {
        // Both casts throw ClassCastException unless the item is FeedData and the row is a
        // TextView.
        final FeedData data = (FeedData) item;
        final TextView view = (TextView) rowView;
        view.setText(data.getDateDisplayFeed());
    }

    @Override
    public void bound(View rowView) {
        final TextView view = (TextView) rowView;
    }
}
