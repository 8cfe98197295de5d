package androidx.core.view;

import android.view.View;

/** Told of the window insets reaching a view; returns the insets left for its children. */
public interface b0_2 {
    t2_2 R(View v, t2_2 windowInsets);
}
