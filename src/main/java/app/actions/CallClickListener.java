/*
 * Dials the contact's phone number through the system dialer only after the g_2.j() check passes;
 * when that check fails the tap is ignored entirely. The number comes from the owner's contact and
 * is read at click time.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.toast.ChannelAction;
import contacts.PresenterContact;
import app.text.TextChecks;

import com.velnevio.microscopy.R;

/**
 * Dials the contact's phone number. Role "7" never gets a number, so it sees the
 * "no phone to call" message instead.
 */
public final class CallClickListener implements View.OnClickListener {

    public final ExhibitorOwner owner;

    public CallClickListener(ExhibitorOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (android.support.v4.media.session.g_2.j()) {
            MenuItem2 controller = owner;
            PresenterContact presenterContact = controller.contact;
            // phoneNumber stays null unless a contact exists and the role is not "7"; a null or
            // empty value falls through to the message branch.
            String phoneNumber = null;
            String contactPhone = null;
            if (presenterContact != null) {
                contactPhone = presenterContact.phone;
            }
            if (!"7".equals(controller.account.getRole())) {
                phoneNumber = contactPhone;
            }
            if (TextChecks.isNotEmpty(phoneNumber)) {
                // ACTION_DIAL only opens the dialer with the number filled in. For example, a
                // phone of "5551234" becomes the URI "tel:5551234".
                v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            } else {
                Context ctx = v.getContext();
                ChannelAction.showMessage(ctx, ctx.getResources().getString(R.string.no_phone_to_call));
            }
        }
    }
}
