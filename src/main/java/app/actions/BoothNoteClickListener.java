/*
 * Handles a tap on a booth note item by reading the owner's presentation and booth at click time,
 * not at construction. A presentation takes precedence and opens the slide show through Navigator
 * with the fixed arguments 1, false and 1. Otherwise a booth starts ExhibitorNoteTakingActivity,
 * and with neither set the tap does nothing.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.nav.Navigator;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;

/**
 * Opens note taking for the presentation when there is one, otherwise for the booth.
 */
public final class BoothNoteClickListener implements View.OnClickListener {

    public final ExhibitorOwner owner;

    public BoothNoteClickListener(ExhibitorOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MenuItem2 controller = owner;
        if (controller.presentation != null) {
            Navigator.openSlideShow(v.getContext(), controller.presentation, 1, controller.conference, false, 1);
        } else if (controller.booth != null) {
            Context ctx = v.getContext();
            BoothData booth = controller.booth;
            Intent intentNotes = new Intent(ctx, ExhibitorNoteTakingActivity.class);
            // The key "boothExtra" is the same one BoothNoteTakingClickListener uses, so both
            // listeners hand the booth over identically.
            intentNotes.putExtra("boothExtra", booth);
            ctx.startActivity(intentNotes);
        }
    }
}
