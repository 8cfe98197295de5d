/*
 * Builds the notes summary launcher URL from the account key, event id and client id of the
 * owner's account, and opens it through Navigator.openWebLink. All three values are read at click
 * time.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import app.nav.Navigator;

/**
 * Opens the notes summary page for the current account, event and client.
 */
public final class SummaryNotesClickListener implements View.OnClickListener {

    public final ExhibitorOwner owner;

    public SummaryNotesClickListener(ExhibitorOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Context ctx = view.getContext();
        MenuItem2 controller = owner;
        String accountKey = controller.account.getAccountKey();
        String accountEventId = controller.account.getAccountEventID();
        String accountClientId = controller.account.getAccountClientID();
        // Each value is appended as given, in the order AccountKey, AccountEventID,
        // AccountClientID. StringBuilder writes a null value as the text null.
        String url = new StringBuilder("https://www.eventapp.example/app/notes/summarylauncher.asp?AccountKey=")
                .append(accountKey).append("&AccountEventID=").append(accountEventId)
                .append("&AccountClientID=").append(accountClientId).toString();
        Navigator.openWebLink(ctx, url);
    }
}
