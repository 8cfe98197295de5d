package exhibitor;

import android.content.Intent;
import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;

import contact.PresenterContact;
import text.StringUtils;

/**
 * The staff page's website and forward buttons. Made with the screen alone: opens the website of
 * the staff member's booth. Made with a contact: forwards the contact's details (name, title,
 * company, e-mail, phone) to an app the user picks.
 */
public final class LicenseObserver implements View.OnClickListener {
    public final PresenterContact contact;
    public final ExhibitorStaffDisplayActivity activity;

    public LicenseObserver(ExhibitorStaffDisplayActivity activity) {
        this(null, activity);
    }

    public LicenseObserver(PresenterContact contact, ExhibitorStaffDisplayActivity activity) {
        this.contact = contact;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (contact == null) {
            if (activity.getBooth() != null && StringUtils.isNotEmpty(activity.getBooth().getCompanyWebsite())) {
                Navigator.openUrl(activity, activity.getBooth().getCompanyWebsite());
            }
            return;
        }
        StringBuilder text = new StringBuilder(contact.getFullName());
        for (String line : new String[] {contact.getTitle(), contact.getCompany(), contact.getEmail(), contact.getPhone()}) {
            if (StringUtils.isNotEmpty(line)) {
                text.append('\n').append(line);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, contact.getFullName())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
