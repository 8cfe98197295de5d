/*
 * Sends the action code "75" to the owner's actionListener on every tap. The listener must be set,
 * because it is used here without a check.
 */
package app.actions;

import android.view.View;

/**
 * Reports action "75" to the menu's action listener.
 */
public final class NoteClickListener implements View.OnClickListener {

    public final MenuItemData owner;

    public NoteClickListener(MenuItemData owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.actionListener.onAction("75");
    }
}
