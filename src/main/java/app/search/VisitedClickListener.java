/*
 * Toggles a row item's visited flag when its icon is tapped, and swaps the icon through the
 * adapter's image loader.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;

import listitems.BaseListItem;

public final class VisitedClickListener implements View.OnClickListener {
	public final SearchResultsAdapter adapter;
	public final BaseListItem item;
	
	public VisitedClickListener(SearchResultsAdapter adapter, BaseListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ImageView iv = (ImageView) v;
		// Show the icon for the state after the toggle
		if (item.isVisited()) {
			adapter.imageLoader.display(iv, "drawable://2131231680");
		} else {
			adapter.imageLoader.display(iv, "drawable://2131231681");
		}
		item.toggleVisited();
	}
}
