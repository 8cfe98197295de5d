package app.actions;

import android.view.View;

import app.nav.Navigator;

/**
 * Opens the messages screen through {@link Navigator}.
 */
public final class MessagesClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Needs only the clicked view's context; no owner state is read.
        Navigator.openMessages(view.getContext());
    }
}
