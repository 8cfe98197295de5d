/*
 * Chooses between two share routes at click time. When a contact is set, an e-mail is sent through
 * ComposerLock.sendEmail, built from the owner's share recipients, subject, body and attached
 * file. Otherwise the action "37" goes to the action listener.
 */
package app.actions;

import android.view.View;

import composer.ComposerLock;
import app.menu.MenuActionListener;

/**
 * Composes a share e-mail when contact data is present; otherwise reports action "37"
 * to the menu's action listener.
 */
public final class ShareClickListener implements View.OnClickListener {

    public final MenuItemData owner;

    public ShareClickListener(MenuItemData owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MenuItem2 controller = owner;
        if (controller.contact != null) {
            // Having a contact is what selects this branch, yet the e-mail data comes from share,
            // so share must be set whenever contact is.
            ComposerLock.sendEmail(v.getContext(), controller.share.getEmailsTo(), controller.share.getEmailSubject(), controller.share.getEmailBody(), controller.share.getShareFile());
        } else {
            MenuActionListener actionListener = controller.actionListener;
            // With no contact and no listener, the tap does nothing.
            if (actionListener != null) {
                actionListener.onAction("37");
            }
        }
    }
}
