/*
 * Dials a cell phone through the system dialer after the g_2.j() check passes, and ignores the tap
 * otherwise. A presenter takes precedence over the contact. The presenter's number is obtained by
 * passing the account role and the event's boost speaker phone roles to getCellPhone.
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
import com.velnevio.mydefaultpname.presenters.Presenter;

/**
 * Dials the presenter's cell phone, or the contact's cell phone when there is no presenter.
 * Role "7" never gets a number, so it sees the "no phone to call" message instead.
 */
public final class CallPresenterClickListener implements View.OnClickListener {

    public final ExhibitorOwner owner;

    public CallPresenterClickListener(ExhibitorOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (android.support.v4.media.session.g_2.j()) {
            MenuItem2 controller = owner;
            Presenter presenter = controller.presenter;
            String phoneNumber = null;
            String cellPhone = null;
            if (presenter != null) {
                // This chain reads conference, its config, event JSON and boost settings, so all
                // of them must be set whenever a presenter is present.
                cellPhone = presenter.getCellPhone(controller.account.getRole(), controller.conference.getConfig().getEventJson().getBoostSettings().getBoostSpeakerPhoneRoles());
            } else {
                // The contact's cellPhone is used only when there is no presenter at all, even if
                // the presenter's number turns out empty.
                PresenterContact presenterContact = controller.contact;
                if (presenterContact != null) {
                    cellPhone = presenterContact.cellPhone;
                }
            }
            if (!"7".equals(controller.account.getRole())) {
                phoneNumber = cellPhone;
            }
            if (TextChecks.isNotEmpty(phoneNumber)) {
                // The string "android.intent.action.DIAL" is the value of Intent.ACTION_DIAL, so
                // this opens the dialer prefilled rather than placing the call.
                v.getContext().startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)));
            } else {
                Context ctx = v.getContext();
                ChannelAction.showMessage(ctx, ctx.getResources().getString(R.string.no_phone_to_call));
            }
        }
    }
}
