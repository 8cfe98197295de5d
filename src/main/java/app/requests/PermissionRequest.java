package app.requests;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.c_2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Starts a permission request from an activity: permissions(list) sorts the permissions and returns the request to configure and run. */
public class PermissionRequest {
    /** Permissions granted through a settings screen rather than the runtime dialog. */
    private static final Set<String> SPECIAL = new LinkedHashSet<>(java.util.Arrays.asList(
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.BODY_SENSORS_BACKGROUND"));

    public final int kind;
    public final boolean fromFragment;
    public FragmentActivity activity;

    public PermissionRequest(int kind, boolean fromFragment) {
        this.kind = kind;
        this.fromFragment = fromFragment;
    }

    /** Splits the list into normal and special permissions for this activity and returns the request. */
    public c_2 permissions(List<String> permissions) {
        Set<String> normal = new LinkedHashSet<>();
        Set<String> special = new LinkedHashSet<>();
        int sdkInt = Build.VERSION.SDK_INT;
        int targetSdk = activity.getApplicationInfo().targetSdkVersion;
        for (String permission : permissions) {
            if (SPECIAL.contains(permission)) {
                special.add(permission);
            } else {
                normal.add(permission);
            }
        }
        // Background location is a normal runtime permission on API 29, and on 30 for apps targeting below 30.
        if (special.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                && (sdkInt == 29 || (sdkInt == 30 && targetSdk < 30))) {
            special.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            normal.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        if (special.contains("android.permission.POST_NOTIFICATIONS") && sdkInt >= 33 && targetSdk >= 33) {
            special.remove("android.permission.POST_NOTIFICATIONS");
            normal.add("android.permission.POST_NOTIFICATIONS");
        }
        c_2 request = new c_2();
        request.a = activity;
        request.c = normal;
        request.d = special;
        return request;
    }
}
