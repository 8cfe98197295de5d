package app.actions;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.Presenter;

import app.menu.MenuActionListener;
import contacts.PresenterContact;

/**
 * One item of a secondary menu: a subclass gives its title, icon and click listener; the fields
 * hold what the item acts on (only those its screen sets are non-null).
 */
public abstract class MenuItem2 {

    /** The screen the menu is on. */
    public Context context;
    /** The application context, for lookups that outlive the screen. */
    public final Context appContext = EventScribeApplication.getAppContext();

    /** The home widget the item stands for (its id and label). */
    public MenuWidget widget;
    /** The secondary-menu button the item was built from, and a link button of the item. */
    public SecondaryMenuButton secondaryButton;
    public SecondaryMenuButton link;

    public Conference conference;
    public AccountDetails account;
    public Presentation presentation;
    /** The presentation's schedule entry (session) the item belongs to. */
    public Object schedule;
    public Presenter presenter;
    public PosterPresenterData posterPresenter;
    public PosterData poster;
    public BoothData booth;
    public BoothData exhibitor;
    public PresenterContact contact;
    public PresenterContact presenterContact;
    public ShareData share;
    public BookmarkItem bookmarkItem;
    public MenuActionListener actionListener;

    public String twitterUrl;
    public String linkedInUrl;
    public String facebookUrl;
    /** Which download a download item offers: "slides" or "posters". */
    public String extraToken;

    public abstract CharSequence getTitle(Context context);

    public abstract int getIconRes();

    public abstract View.OnClickListener createClickListener();

    /** The item's label: the widget's accessibility label, else the link button's. */
    public String getLabel() {
        if (widget != null && widget.getAccessibilityLabel() != null) {
            return widget.getAccessibilityLabel();
        }
        if (link != null && link.getAccessibilityLabel() != null) {
            return link.getAccessibilityLabel();
        }
        return "";
    }

    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isSelected() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }
}
