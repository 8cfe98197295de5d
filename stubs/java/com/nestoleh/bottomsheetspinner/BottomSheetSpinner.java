// Stands in for the BottomSheetSpinner view, written from this app's calls (app.spinner.SpinnerClickListener).
package com.nestoleh.bottomsheetspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

/**
 * The spinner's view: a click opens its choices as a bottom-sheet dialog. b is the dialog theme (0
 * for the default), c the dialog title, f the dialog last shown and b() the fragment tag it is
 * added under.
 */
public class BottomSheetSpinner extends FrameLayout {
    public int b;
    public String c;
    public DialogFragment f;

    public BottomSheetSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** One tag per spinner, so each finds its own dialog again after a restore. */
    public String b() {
        return "BottomSheetSpinner#" + (getId() != NO_ID ? getId() : System.identityHashCode(this));
    }
}
