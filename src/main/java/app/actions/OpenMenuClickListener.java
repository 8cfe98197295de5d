package app.actions;

import android.view.View;

import app.nav.Navigator;

/**
 * Opens the menu through {@link Navigator}.
 */
public final class OpenMenuClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Uses the clicked view's context, so no owner reference is needed.
        Navigator.openMenuWithExtras(v.getContext(), 1, null);
    }
}
