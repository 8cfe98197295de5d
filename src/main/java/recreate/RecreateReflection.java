/*
 * Resolves two private Activity fields and three ActivityThread methods by reflection, once while
 * the class initializes, and makes each accessible; any lookup that throws leaves its member null,
 * so callers check for null before use. mainHandler is a Handler on the main looper.
 */
package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The hidden framework members an activity is recreated through on API 26 and 27 (and checked on
 * older versions); each is null when the platform does not have it.
 */
public final class RecreateReflection {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static fields initialize in declaration order, so this must stay above the method lookups;
     * declared below them, method would see null and every method would be null.
     */
    private static final Class<?> activityThreadClass = activityThread();
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /**
     * The same method with a two-argument signature; either, both or neither of the two lookups
     * may resolve.
     */
    public static final Method alternateStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method requestRelaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class,
            List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private RecreateReflection() {
    }

    private static Class<?> activityThread() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method m = activityThreadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
