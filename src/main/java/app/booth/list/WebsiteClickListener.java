/*
 * Opens the booth's website in the fragment's activity through Navigator.openWebLink, reading
 * fragment.booth at click time rather than when the listener is built.
 */
package app.booth.list;

import android.view.View;

import app.nav.Navigator;

public final class WebsiteClickListener implements View.OnClickListener {

    public final BoothStaffFragment fragment;

    public WebsiteClickListener(BoothStaffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebLink(fragment.getActivity(), fragment.booth.getCompanyWebsite());

    }

}
