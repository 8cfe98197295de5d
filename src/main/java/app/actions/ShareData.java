/*
 * Keeps the four parts fixed once built: the constructor stores each argument in a final field
 * without checks, and each getter returns its field as stored, so null values reach the reader.
 */
package app.actions;

import java.io.File;

/** The e-mail a share item composes: recipients, subject, HTML body and an optional attachment. */
public class ShareData {
    private final String[] emailsTo;
    private final String emailSubject;
    private final String emailBody;
    private final File shareFile;

    public ShareData(String[] emailsTo, String emailSubject, String emailBody, File shareFile) {
        this.emailsTo = emailsTo;
        this.emailSubject = emailSubject;
        this.emailBody = emailBody;
        this.shareFile = shareFile;
    }

    /**
     * Hands out the stored array itself, so a caller's edits change it here.
     */
    public String[] getEmailsTo() {
        return emailsTo;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public String getEmailBody() {
        return emailBody;
    }

    public File getShareFile() {
        return shareFile;
    }
}
