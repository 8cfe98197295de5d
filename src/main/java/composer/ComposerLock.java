package composer;

import android.content.Context;
import android.content.Intent;
import android.text.Html;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The tweet composer's lock: its class monitor serializes the composer's click, submit and
 * editor-action handling (ComposerClickListener, ComposerSubmitListener, EditorActionListener).
 */
public final class ComposerLock {
    private ComposerLock() {
    }

    /**
     * Opens the user's mail app with the recipients, subject and HTML body filled in, and the file
     * attached when one is given.
     */
    public static void sendEmail(Context context, String[] to, String subject, String htmlBody, File attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(attachment != null ? "application/octet-stream" : "text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlBody == null ? "" : htmlBody));
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", attachment));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
