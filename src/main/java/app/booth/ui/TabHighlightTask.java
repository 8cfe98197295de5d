/*
 * Highlights one of three tabs of a BoothSearchActivity when run. It first resets the tabs through
 * the activity's static clearTabSelection, then gives the chosen tab the selected footer
 * background and the action bar background color as its text color.
 */
package app.booth.ui;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;

public final class TabHighlightTask implements Runnable {
	public final int index;
	public final BoothSearchActivity activity;

	public TabHighlightTask(BoothSearchActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Index 0 picks firstTab and 1 picks secondTab; any other value picks thirdTab. Clearing
		// comes first, so the earlier highlight is reset before the new one is drawn.
		switch (this.index) {
		  case 0:
			 BoothSearchActivity.clearTabSelection(this.activity);
			 this.activity.firstTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
			 this.activity.firstTab.setTextColor(this.activity.getResources().getColor(R.color.actionbar_background));
			 break;
		  case 1:
			 BoothSearchActivity.clearTabSelection(this.activity);
			 this.activity.secondTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
			 this.activity.secondTab.setTextColor(this.activity.getResources().getColor(R.color.actionbar_background));
			 break;
		  default:
			 BoothSearchActivity.clearTabSelection(this.activity);
			 this.activity.thirdTab.setBackgroundResource(R.drawable.action_bar_footer_selected);
			 this.activity.thirdTab.setTextColor(this.activity.getResources().getColor(R.color.actionbar_background));
			 break;
		}
	}
}
