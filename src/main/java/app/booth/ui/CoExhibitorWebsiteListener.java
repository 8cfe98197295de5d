/*
 * Opens the co-exhibitor's company website through Navigator when the bound view is tapped,
 * reading the link from the activity at click time and using the view's context.
 */
package app.booth.ui;

import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;

public final class CoExhibitorWebsiteListener implements View.OnClickListener {
    public final CoExhibitorActivity activity;

    public CoExhibitorWebsiteListener(CoExhibitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Navigator.openWebLink(view.getContext(), activity.coExhibitor.getCompanyWebsite());
    }
}
