/*
 * Opens the app-user details screen for the AppUser stored as the clicked view's tag; a view with
 * no tag does nothing.
 */
package feed.ui;

import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.appusers.AppUser;

public final class UserProfileClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        final AppUser attendeeProfile = (AppUser) v.getTag();
        if (attendeeProfile != null) {
            Navigator.openAppUserDetails(v.getContext(), attendeeProfile);
        }
    }
}
