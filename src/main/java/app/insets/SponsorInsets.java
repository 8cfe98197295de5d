package app.insets;

import android.view.View;

import androidx.core.view.ViewCompat;

/** A view's relative padding (start, top, end, bottom), grown by insets and then set back on a view. */
public class SponsorInsets {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public SponsorInsets(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /** Sets these values as the view's relative padding. */
    public void applyToView(View view) {
        ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
}
