/*
 * Holds the layout, cells, binders, click listener and filter state for the feed list, all set to
 * defaults at construction. One ViewCell instance is created and stored in every cell field and
 * every binder field.
 */
package feed.ui;

import android.widget.AdapterView;

import app.sort.ViewBinder;
import app.sort.ViewCell;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

/**
 * Configures the RecyclerView to display in the feed.
 */
public final class FeedRecyclerConfig {

    // region Variables

    // region Cell Layouts

    public int layoutResId;

    public final ViewCell headerCells;

    public final ViewCell bodyCells;

    public final ViewCell footerCells;

    public final ViewCell emptyCells;

    public final ViewCell loadingCells;

    public final ViewCell errorCells;

    public final ViewCell userCells;

    public final ViewCell sectionCells;

    // endregion

    // region Binders

    public ViewBinder headerBinder;

    public ViewBinder bodyBinder;

    public ViewBinder footerBinder;

    public ViewBinder emptyBinder;

    public ViewBinder loadingBinder;

    public ViewBinder errorBinder;

    public ViewBinder userBinder;

    public ViewBinder sectionBinder;

    public ViewBinder dividerBinder;

    public ViewBinder spacerBinder;

    public ViewBinder tagBinder;

    public ViewBinder linkBinder;

    public ViewBinder emptyStateBinder;

    // endregion

    public AdapterView.OnItemClickListener itemClickListener;

    public FilterState filterState;

    public List items;

    public FeedData feedData;

    // endregion

    public FeedRecyclerConfig() {
        // One ViewCell backs all eight cell fields and all thirteen binder fields (ViewCell must
        // be a ViewBinder for this to compile). A change made through any of them is seen through
        // all the others until a binder field is reassigned.
        final ViewCell headerCells = new ViewCell();
        this.layoutResId = R.layout.recycler_row;
        this.headerCells = headerCells;
        this.bodyCells = headerCells;
        this.footerCells = this.bodyCells;
        this.emptyCells = this.footerCells;
        // The default row click handler is an IndexedItemClickListener built with 0.
        this.itemClickListener = new IndexedItemClickListener(0);
        this.loadingCells = this.emptyCells;
        this.errorCells = this.loadingCells;
        this.userCells = this.errorCells;
        this.sectionCells = this.userCells;
        this.headerBinder = this.sectionCells;
        this.bodyBinder = this.sectionCells;
        this.footerBinder = this.sectionCells;
        this.emptyBinder = this.sectionCells;
        this.loadingBinder = this.sectionCells;
        this.errorBinder = this.sectionCells;
        this.userBinder = this.sectionCells;
        this.sectionBinder = this.sectionCells;
        this.dividerBinder = this.sectionCells;
        this.spacerBinder = this.sectionCells;
        this.tagBinder = this.sectionCells;
        this.linkBinder = this.sectionCells;
        this.emptyStateBinder = this.sectionCells;
        // No filter at start; items and feedData also stay null until a caller fills them.
        this.filterState = null;
    }
}
