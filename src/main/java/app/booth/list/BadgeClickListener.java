/*
 * Handles a tap on a staff badge: a badge with a URL opens it, and a badge without one has its
 * message shown as a ToastMessage styled with the event's nav colors.
 */
package app.booth.list;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import app.notifications.ToastMessage;
import app.nav.Navigator;

public final class BadgeClickListener implements View.OnClickListener {

	public final Badge badge;
	public final BoothStaffFragment fragment;

    public BadgeClickListener(BoothStaffFragment fragment, Badge badge) {
		this.badge 		= badge;
        this.fragment   = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// TextUtils.isEmpty treats both null and "" as empty, so a badge with no URL at all falls
		// through to the message branch.
		if (!TextUtils.isEmpty(badge.getUrl())) {
			Navigator.openUrl(fragment.getContext(), badge.getUrl());
		} else {
            ConfigInfo config = fragment.getEventInfo().getConfig();
			dr.e_2.c().f(
                    new ToastMessage(
                            2500L,
                            badge.getMessage(),
                            config.getNavBgColor(),
                            config.getNavFgColor()
                    )
            );
		}
	}

}
