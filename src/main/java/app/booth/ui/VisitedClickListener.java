/*
 * Toggles a booth's visited flag when its visited icon is tapped. It shows the other of two
 * drawable URIs and flips the flag between "1" and "0". It then passes the booth to the adapter
 * repository's D, hands it to an e_2 built with a fresh SyncService and OrmDataStore, and starts
 * the event task for the conference.
 */
package app.booth.ui;

import android.view.View;
import android.widget.ImageView;

import app.nav.Navigator;
import app.sync.queue.OrmDataStore;

import com.velnevio.mydefaultpname.booths.BoothData;

import app.sync.SyncService;

import text.StringUtils;

public final class VisitedClickListener implements View.OnClickListener {
    public final BoothAdapter adapter;
    public final BoothData booth;

    public VisitedClickListener(BoothAdapter adapter, BoothData booth) {
        this.adapter = adapter;
        this.booth = booth;
    }

    @Override
    public void onClick(View view) {
        // The cast requires an ImageView, as BoothAdapter attaches this listener to the row's
        // visited view.
        ImageView visitedView = (ImageView) view;
        BoothData data = booth;
        boolean isVisited = StringUtils.isTrue(data.getVisited());
        BoothAdapter adapter = this.adapter;
        if (isVisited) {
            adapter.imageLoader.display(visitedView, "drawable://2131231680");
            data.setVisited("0");
        } else {
            adapter.imageLoader.display(visitedView, "drawable://2131231681");
            data.setVisited("1");
        }
        adapter.repository.D(data);

        SyncService syncService = new SyncService(adapter.getContext(), adapter.conference);
        OrmDataStore paramQueue = new OrmDataStore(adapter.getContext(), 25);
        // The account here comes from the conference, whereas BookmarkClickListener uses the
        // adapter's account field.
        new com.nostra13.universalimageloader.core.e_2(syncService, 15, paramQueue, adapter.conference.getAccount()).n(data);

        Navigator.startEventTask(adapter.getContext(), adapter.conference.getEventId());
    }
}
