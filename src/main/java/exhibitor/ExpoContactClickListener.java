/*
 * On each click, hands off to a new ExpoEmailClickListener for the contact after giving it a
 * subject string chosen by kind.
 */
package exhibitor;

import android.app.Activity;
import android.view.View;

import com.velnevio.microscopy.R;

import contact.PresenterContact;
import listeners.ExpoEmailClickListener;

/**
 * Asks an exhibitor's staff member, by e-mail to the contact address: kind 0 a question, kind 1
 * for information.
 */
public final class ExpoContactClickListener implements View.OnClickListener {
    public final PresenterContact contact;
    public final Activity activity;
    public final int kind;

    public ExpoContactClickListener(PresenterContact contact, Activity activity, int kind) {
        this.contact = contact;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ExpoEmailClickListener email = new ExpoEmailClickListener(contact, 1);
        // Any kind other than 0 gets the request-information subject, so kind 2 behaves like kind
        // 1.
        email.subject = activity.getString(kind == 0 ? R.string.ask_question : R.string.request_information_from_exhibitor);
        email.onClick(v);
    }
}
