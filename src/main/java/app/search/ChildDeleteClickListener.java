/*
 * Handles a tap on a search result child row by asking, in a dialog that cannot be cancelled,
 * whether to delete that content. The yes button passes the row's section type, data object and
 * positions to a DeleteDownloadListener, which does the work; no dismisses the dialog.
 */
package app.search;

import app.dialogs.DismissClickListener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;

public final class ChildDeleteClickListener implements ExpandableListView.OnChildClickListener {

	public final SearchResultsAdapter adapter;
	public final SearchContentActivity activity;
	
	public ChildDeleteClickListener(SearchContentActivity activity, SearchResultsAdapter adapter) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		SearchContentActivity activity = this.activity;
		
		// The type and the item come from the activity's groupKeys and childrenMap, not from the
		// adapter, so the positions must index the same lists the activity holds.
		final int contentType =
				activity.groupKeys.get(groupPosition).type;
		final Object item = activity.childrenMap.get(
				activity.groupKeys.get(groupPosition))
				.get(childPosition);
		
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(activity.getString(R.string.delete_content_confirmation));
		dialog.setCancelable(false);
		DeleteDownloadListener delete = new DeleteDownloadListener(this, contentType, item, groupPosition, childPosition);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes), delete);
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no), new DismissClickListener(16));
		 
		dialog.setIcon(android.R.drawable.ic_dialog_alert);
		dialog.show();
		
		// Returning false reports the click to the list view as unhandled.
		return false;
	}

}
