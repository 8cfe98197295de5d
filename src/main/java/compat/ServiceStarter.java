package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Starts a service that shows itself in the foreground, the way the running Android version requires. */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    /** From Android 8 on, a foreground start; before that, a plain start. */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
