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

    /** Handles taps on the strip's link icons. */
    public android.view.View.OnClickListener clickHandler;
    /** The poster the strip belongs to, on poster screens. */
    public com.velnevio.mydefaultpname.posters.PosterData poster;
    /** What the strip's share icon shares. */
    public com.velnevio.mydefaultpname.bitly.Shareable shareable;
    /** The signed-in account. */
    public AccountDetails account;
    /** The name the strip's actions are tracked under. */
    public String actionContext;

    /** The application context the menu's actions run in. */
    public android.content.Context appContext;

    /** The person's LinkedIn link, on who's-who screens. */
    public String linkedIn;
    /** The loaded event's app entry. */
    public com.velnevio.mydefaultpname.config.ConfigInfo appInfo;
}
