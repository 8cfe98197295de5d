package gestures;

import android.view.View;

/** Small view changes applied by mode. */
public final class GestureHelper {

    /** Mode 0: the view is taken out of the screen (gone). */
    public static final int HIDE = 0;

    private GestureHelper() {
    }

    public static void apply(int mode, View view) {
        if (mode != HIDE) {
            throw new IllegalArgumentException("Unknown mode " + mode);
        }
        view.setVisibility(View.GONE);
    }
}
