/*
 * Gives each view it binds the single background color passed at construction, applied in bound.
 */
package feed.ui;

import android.view.View;

import app.sort.ViewBinder;

import com.velnevio.mydefaultpname.feed.FeedData;

public final class BackgroundColorBinder implements ViewBinder {

    public final int backgroundColor;

    public BackgroundColorBinder(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void bindItem(View view, Object tag, int key) {
        // The tag must be a FeedData, or this cast throws ClassCastException.
        final FeedData data = (FeedData) tag;
    }

    @Override
    public void bound(View view) {
        view.setBackgroundColor(this.backgroundColor);
    }
}
