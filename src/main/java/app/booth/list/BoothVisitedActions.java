/*
 * Toggles the visited flag of the fragment's booth, saves it through boothDao and hands a
 * LeadActionRequestFunction to dr.e_2.c().f. The booth then goes to a com.nostra13 e_2 built with
 * a SyncService and an OrmDataStore. As a d.b_2, the class also reloads the booth from the
 * fragment's arguments.
 */
package app.booth.list;

import app.actions.VisitedActions;
import app.nav.Navigator;
import app.sync.SyncService;
import app.sync.queue.OrmDataStore;
import text.StringUtils;

public final class BoothVisitedActions implements VisitedActions, d.b_2 {

    public final BoothStaffFragment fragment;

    public BoothVisitedActions(BoothStaffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isVisited() {
        return StringUtils.isFlagSet(fragment.booth.getVisited());
    }

    @Override
    public void toggleVisited() {
        BoothStaffFragment f = fragment;
        // A set flag becomes "0" and anything else becomes "1". f.booth is changed before the
        // update, the map notice and the sync step, so each of them sees the new value.
        if (StringUtils.isFlagSet(f.booth.getVisited())) {
            f.booth.setVisited("0");
        } else {
            f.booth.setVisited("1");
        }
        f.boothDao.update(f.booth);
        // ExhibitorMapFragment's handler for this type calls toggleVisitedBooth(id, visited,
        // bookmarked) on the map page.
        dr.e_2.c().f(new LeadActionRequestFunction(f.booth));
        SyncService service = new SyncService(f.getContext(), f.getEventInfo());
        OrmDataStore store = new OrmDataStore(f.getContext(), 25);
        new com.nostra13.universalimageloader.core.e_2(service, 15, store, f.getEventInfo().getAccount())
                .n(f.booth);
        Navigator.startEventTask(f.getContext(),
                f.getEventInfo().getEventId());

    }

    @Override
    public void b(Object data) {
        // Looks up the booth again by the "boothIdExtra" argument and ignores data;
        // onActivityResult reuses this path.
        fragment.booth = fragment.findBooth(fragment.getArguments().getString("boothIdExtra"));
    }

    @Override
    public void onActivityResult(Object result) {
        b(result);
    }
}
