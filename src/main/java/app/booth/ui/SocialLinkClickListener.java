/*
 * Opens one of a booth's social links through Navigator when tapped, choosing the link by index: 0
 * Facebook, 1 LinkedIn, 2 Twitter, and any other value Instagram.
 */
package app.booth.ui;

import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;

public final class SocialLinkClickListener implements View.OnClickListener {
	public final int index;
	public final BoothDisplayActivity activity;

	public SocialLinkClickListener(BoothDisplayActivity activity, int index) {
		this.index = index;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BoothDisplayActivity activity = this.activity;
		// The booth is read from the activity at click time, and the application context is passed
		// instead of the activity itself.
		switch (this.index) {
		  case 0:
			 Navigator.openWebLink(activity.getApplicationContext(), activity.booth.getCompanyFacebook());
			 break;
		  case 1:
			 Navigator.openWebLink(activity.getApplicationContext(), activity.booth.getCompanyLinkedIn());
			 break;
		  case 2:
			 Navigator.openWebLink(activity.getApplicationContext(), activity.booth.getCompanyTwitter());
			 break;
		  default:
			 Navigator.openWebLink(activity.getApplicationContext(), activity.booth.getCompanyInstagram());
			 break;
		}
	}
}
