package androidx.core.view;

import android.view.View;

/** Window-insets animation helpers. */
public final class b2_2 {
    private b2_2() {
    }

    /** An insets animation on view ended: the final insets are applied to it and its children again. */
    public static void e(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
