package display;

import android.app.Activity;
import android.content.res.Configuration;

/** Screen facts read from an activity. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** True when the activity is shown in landscape orientation. */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
