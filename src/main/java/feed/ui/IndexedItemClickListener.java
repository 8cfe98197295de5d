/*
 * An AdapterView item-click listener whose handlers all have empty bodies. Attaching it makes item
 * clicks produce no action.
 */
package feed.ui;

import android.view.View;
import android.widget.AdapterView;

public final class IndexedItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Index fixed at construction. FeedRecyclerConfig creates this listener with 0.
     */
    public final int position;

    public IndexedItemClickListener(final int position) {
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        // Item clicks are ignored.
    }

    private void onPrimaryClick(AdapterView<?> parent,
                                View view,
                                int position,
                                long id) {
        // DO NOTHING.
    }

    private void onSecondaryClick(AdapterView<?> parent,
                                  View view,
                                  int position,
                                  long id) {
        // DO NOTHING.
    }
}
