package androidx.core.view;

import android.view.View;

/** View helpers of the view compat kind. */
public final class w0_2 {

    private w0_2() {
    }

    /** The view's z: its elevation plus its translation z (what stacking order follows). */
    public static float m(final View view) {
        return ViewCompat.getZ(view);
    }
}
