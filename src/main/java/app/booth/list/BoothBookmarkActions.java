/*
 * Flips the bookmark flag of the booth held by a BoothStaffFragment, saves it through the
 * fragment's DAO and syncs it with BoothSyncer. It then passes a NewsClickListener to
 * dr.e_2.c().f; ExhibitorMapFragment has a handler for that type which calls toggleFavBooth on the
 * map page.
 */
package app.booth.list;

import app.actions.BookmarkActions;
import app.booth.ui.BoothSyncer;
import app.detail.DetailActions;
import app.nav.Navigator;
import app.sync.SyncService;
import app.sync.queue.OrmDataStore;
import text.StringUtils;

/**
 * Handles bookmark toggling for booth items in staff view.
 */
public final class BoothBookmarkActions implements BookmarkActions, DetailActions {

    public final BoothStaffFragment fragment;

    public BoothBookmarkActions(BoothStaffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean hasDetails() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isBookmarked() {
        return StringUtils.isFlagSet(fragment.booth.getBookmarked());
    }

    @Override
    public void toggleBookmark() {
        BoothStaffFragment f = fragment;
        // A set flag becomes "0" and anything else becomes "1". The flag is changed on f.booth
        // before the update, the sync and the map notice, so each of them reads the new value.
        if (StringUtils.isFlagSet(f.booth.getBookmarked())) {
            f.booth.setBookmarked("0");
        } else {
            f.booth.setBookmarked("1");
        }
        f.boothDao.update(f.booth);
        SyncService service = new SyncService(f.getContext(), f.getEventInfo());
        OrmDataStore store = new OrmDataStore(f.getContext(), 25);
        new BoothSyncer(service, store, f.getEventInfo().getAccount())
                .sync(f.booth);
        Navigator.startEventTask(f.getContext(),
                f.getEventInfo().getEventId());
        dr.e_2.c().f(new NewsClickListener(f.booth));

    }

    @Override
    public void focusBooth() {
        // ExhibitorMapFragment's handler for EvaluationClickListener zooms the map fully out
        // before its delayed step.
        dr.e_2.c().f(new EvaluationClickListener(fragment.booth));
    }
}
