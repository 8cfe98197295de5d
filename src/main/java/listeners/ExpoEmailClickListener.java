package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import contact.PresenterContact;

/**
 * Writes an e-mail to an exhibitor's staff member: kind 1 to the contact address, otherwise to
 * the staff member's own address; subject the given text (none when null).
 */
public final class ExpoEmailClickListener implements View.OnClickListener {
    public final PresenterContact contact;
    public final int kind;
    public String subject;

    public ExpoEmailClickListener(PresenterContact contact, int kind) {
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String address = kind == 1 ? contact.getContactEmail() : contact.getEmail();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : address)));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        v.getContext().startActivity(Intent.createChooser(intent, null));
    }
}
