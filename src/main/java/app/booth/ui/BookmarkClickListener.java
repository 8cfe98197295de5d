/*
 * Toggles one booth's bookmark flag when its bookmark icon is tapped. It swaps the icon between
 * two drawable URIs and flips the flag between "1" and "0". It then passes the booth to the
 * adapter repository's D, runs a BoothSyncer built with a fresh SyncService and OrmDataStore, and
 * finally starts the event task for the adapter's conference.
 */
package app.booth.ui;

import android.view.View;
import android.widget.ImageView;

import app.nav.Navigator;
import app.sync.queue.OrmDataStore;

import com.velnevio.mydefaultpname.booths.BoothData;

import app.sync.SyncService;

import text.StringUtils;

public final class BookmarkClickListener implements View.OnClickListener {
    public final BoothAdapter adapter;
    public final BoothData booth;

    public BookmarkClickListener(BoothAdapter adapter, BoothData booth) {
        this.adapter = adapter;
        this.booth = booth;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the listener to sit on an ImageView, as BoothAdapter attaches it to
        // the row's bookmarked view; the current state is read through StringUtils.isTrue at click
        // time.
        ImageView bookmarkView = (ImageView) view;
        BoothData data = this.booth;
        boolean isBookmarked = StringUtils.isTrue(data.getBookmarked());
        BoothAdapter adapter = this.adapter;
        if (isBookmarked) {
            adapter.imageLoader.display(bookmarkView, "drawable://2131231047");
            data.setBookmarked("0");
        } else {
            adapter.imageLoader.display(bookmarkView, "drawable://2131231048");
            data.setBookmarked("1");
        }
        adapter.repository.D(data);

        SyncService syncService = new SyncService(adapter.getContext(), adapter.conference);
        OrmDataStore paramQueue = new OrmDataStore(adapter.getContext(), 25);
        new BoothSyncer(syncService, paramQueue, adapter.account).sync(data);

        Navigator.startEventTask(adapter.getContext(), adapter.conference.getEventId());
    }
}
