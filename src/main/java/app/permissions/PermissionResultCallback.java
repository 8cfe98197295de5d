/*
 * Bridges a permission request's outcome to two Kotlin callbacks; only the allGranted flag decides
 * which one runs, and the granted and denied lists go unread.
 */
package app.permissions;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs onGranted when every requested permission was granted, otherwise onDenied. */
public class PermissionResultCallback implements RequestCallback {
    public final int kind;
    private final Function0<Unit> onGranted;
    private final Function0<Unit> onDenied;

    public PermissionResultCallback(int kind, Function0<Unit> onGranted, Function0<Unit> onDenied) {
        this.kind = kind;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A partial grant counts as denied: with three asked and two granted, onDenied runs.
        if (allGranted) {
            onGranted.invoke();
        } else {
            onDenied.invoke();
        }
    }
}
