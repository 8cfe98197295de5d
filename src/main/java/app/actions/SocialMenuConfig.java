package app.actions;

import android.app.Activity;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * What a secondary menu's buttons act with: the screen showing the menu, the loaded event, the
 * signed-in account, the usage tracker and the event's social links.
 */
public final class SocialMenuConfig {

    public final Activity activity;
    public Conference conference;
    public AccountDetails accountDetails;
    /** The screen's usage tracker. */
    public Object tracker;
    public String facebookUrl;
    public String twitterUrl;

    public SocialMenuConfig(Activity activity) {
        this.activity = activity;
    }

    /** The application context the menu's actions run in. Added for LeadProfileActivity. */
    public android.content.Context appContext;
}
