package io.getstream.chat.android.offline.repository.domain.threads.internal;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import app.actions.MenuItemData;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import contacts.PresenterContact;
import permissions.PermissionCallback;

/**
 * A holder whose Object slots mean different things per kind. Kind 12, the universal search's
 * lead search: c the lead table store, e the event id. Kind 1, the "add contact" menu item's
 * contacts-permission work: c the menu item, e the clicked view. Kind 2, a poster's ARS link
 * parts: c the account, e the poster, d the server url, f the ARS url. Kind 21, the feed's camera
 * post: c the feed channel, e the feed screen, d the flag given with them.
 */
public final class f_2 implements PermissionCallback {
    public static final int LEAD_SEARCH = 12;
    public static final int ADD_CONTACT = 1;
    public static final int POSTER_LINK = 2;
    public static final int FEED_CAMERA_POST = 21;

    public final int kind;
    public Object c;
    public Object e;
    public Object d;
    public Object f;

    public f_2(final int kind) {
        this.kind = kind;
    }

    public f_2(final int kind, final Object c, final Object e) {
        this.kind = kind;
        this.c = c;
        this.e = e;
    }

    public f_2(final AccountDetails account, final PosterData poster, final String serverUrl, final String arsUrl) {
        this.kind = POSTER_LINK;
        this.c = account;
        this.e = poster;
        this.d = serverUrl;
        this.f = arsUrl;
    }

    public f_2(final String channel, final int kind, final Activity activity, final boolean flag) {
        this.kind = kind;
        this.c = channel;
        this.e = activity;
        this.d = flag;
    }

    /** The poster's fingerprint for ARS links (efp=): its id, Base64-encoded without line breaks. */
    public String w() {
        final PosterData poster = (PosterData) e;
        if (poster == null || poster.getPosterID() == null) return "";
        return Base64.encodeToString(poster.getPosterID().getBytes(), Base64.NO_WRAP);
    }

    /**
     * Permission granted. Kind 21: opens the new feed post screen for the channel with the camera
     * flag on. Otherwise: opens the phone's new-contact screen filled with the item's contact.
     */
    @Override
    public void onActionClicked() {
        if (kind == FEED_CAMERA_POST) {
            final Activity activity = (Activity) e;
            final Intent intent = new Intent(activity, FeedNewFeedActivity.class);
            intent.putExtra("PhotoUriExtra", (String) null);
            intent.putExtra("CHANNEL", (String) c);
            intent.putExtra("SHOULDLAUNCHCAMERAEXTRA", Boolean.TRUE);
            activity.startActivity(intent);
            return;
        }
        final MenuItemData item = (MenuItemData) c;
        final View view = (View) e;
        final PresenterContact contact = item.presenterContact;
        final Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        if (contact != null) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName());
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());
        }
        view.getContext().startActivity(intent);
    }

    @Override
    public void runAction() {
        if (kind == FEED_CAMERA_POST) {
            Toast.makeText((Activity) e, "The camera permission is needed to post a photo", Toast.LENGTH_LONG).show();
            return;
        }
        final View view = (View) e;
        Toast.makeText(view.getContext(), "The contacts permission is needed to add a contact", Toast.LENGTH_LONG).show();
    }

    @Override
    public int getRequestCode() {
        return 4300 + kind;
    }
}
