/*
 * Toggles a row item's bookmark flag when its icon is tapped, and swaps the icon through the
 * adapter's image loader.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;

import listitems.BaseListItem;

public final class BookmarkClickListener implements View.OnClickListener {
	public final SearchResultsAdapter adapter;
	public final BaseListItem item;
	
	public BookmarkClickListener(SearchResultsAdapter adapter, BaseListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		final ImageView iv = (ImageView) v;
		// Show the icon for the state after the toggle
		if (item.isBookmarked()) {
			adapter.imageLoader.display(iv,"drawable://2131231047");
		} else {
			adapter.imageLoader.display(iv,"drawable://2131231048");
		}
		item.toggleBookmark();
	}
}
