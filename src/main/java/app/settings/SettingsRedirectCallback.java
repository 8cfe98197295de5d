/*
 * Supplies the dialog PermissionX shows for permanently denied permissions: the denied list, the
 * message given at construction, and two button labels.
 */
package app.settings;

import android.view.View;

import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;
import com.velnevio.microscopy.R;

import java.util.List;

import app.imageloading.ChatMediaHelper;

/** When permissions stay denied, shows the message and offers to open the app's settings screen. */
public class SettingsRedirectCallback implements ForwardToSettingsCallback {
    public final ChatMediaHelper helper;
    public final int kind;
    private final View view;
    private final String message;

    public SettingsRedirectCallback(ChatMediaHelper helper, int kind, View view, String message) {
        this.helper = helper;
        this.kind = kind;
        this.view = view;
        this.message = message;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        // The view is used only for its context, to read the positive label from the app's strings
        // and the negative one from the platform's cancel string.
        scope.showForwardToSettingsDialog(deniedList, message,
                view.getContext().getString(R.string.chatmedia_permission_settings),
                view.getContext().getString(android.R.string.cancel));
    }
}
