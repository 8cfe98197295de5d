package app.actions;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;

import app.menu.MenuActionListener;

/**
 * A keyed button of a screen: key is its action ("127" opens LMS, others go to listener), or, for
 * a lead link without a listener, the url prefix the lead identity is appended to.
 */
public class PresentationDataCompanion {
    public final Context context;
    public final String key;
    /** The screen's handler of the key; may be null. */
    public final MenuActionListener listener;
    public final AccountDetails account;

    public PresentationDataCompanion(Context context, String key, MenuActionListener listener, AccountDetails account) {
        this.context = context;
        this.key = key;
        this.listener = listener;
        this.account = account;
    }
}
