package m4;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Map;

/**
 * Keeps the fragment of a ViewPager2's current page RESUMED and the fragments of its other pages
 * at most STARTED, so only the page on screen is the resumed one.
 */
public final class c_2 {

    private final FragmentManager fragmentManager;
    private final ViewPager2 pager;
    /** The page fragments, by their adapter item id. */
    private final Map<Long, Fragment> fragments;
    private long primaryItemId = RecyclerView.NO_ID;

    public c_2(FragmentManager fragmentManager, ViewPager2 pager, Map<Long, Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.pager = pager;
        this.fragments = fragments;
    }

    /** Moves the page fragments' lifecycles to the current page; without force only when the page changed. */
    public void b(boolean force) {
        if (fragmentManager.isStateSaved() || pager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE
                || fragments.isEmpty()) {
            return;
        }
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        int current = pager.getCurrentItem();
        if (adapter == null || current >= adapter.getItemCount()) {
            return;
        }
        long currentId = adapter.getItemId(current);
        if (currentId == primaryItemId && !force) {
            return;
        }
        Fragment primary = fragments.get(currentId);
        if (primary == null || !primary.isAdded()) {
            return;
        }
        primaryItemId = currentId;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Map.Entry<Long, Fragment> entry : fragments.entrySet()) {
            Fragment fragment = entry.getValue();
            if (!fragment.isAdded() || entry.getKey() == currentId) {
                continue;
            }
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            fragment.setMenuVisibility(false);
        }
        transaction.setMaxLifecycle(primary, Lifecycle.State.RESUMED);
        primary.setMenuVisibility(true);
        transaction.commitNow();
    }
}
