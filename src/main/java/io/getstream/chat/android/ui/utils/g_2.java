/*
 * Answers the two PermissionX prompts with dialogs whose texts come from the resources of view a's
 * context. PermissionX calls onExplainReason with the permissions still denied, and
 * onForwardToSettings with those it can no longer request.
 */
package io.getstream.chat.android.ui.utils;

import android.content.Context;
import android.view.View;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.velnevio.microscopy.R;

import java.util.List;

import app.imageloading.ChatMediaHelper;

/**
 * Explains and, once denied for good, forwards to the settings for the media read permissions
 * requested from view (a) by helper (b).
 */
public class g_2 implements ExplainReasonCallback, ForwardToSettingsCallback {
    public final View a;
    public final ChatMediaHelper b;

    public g_2(View view, ChatMediaHelper helper) {
        this.a = view;
        this.b = helper;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        Context context = a.getContext();
        // The storage title and message are joined by a blank line into one dialog text; OK asks
        // again for deniedList, and cancel ends the request.
        scope.showRequestReasonDialog(deniedList,
                context.getString(R.string.stream_ui_message_composer_permission_storage_title) + "\n\n"
                        + context.getString(R.string.stream_ui_message_composer_permission_storage_message),
                context.getString(android.R.string.ok), context.getString(android.R.string.cancel));
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
        Context context = a.getContext();
        // Its positive button sends the user to the app's settings screen, where the denied
        // permissions can be granted by hand.
        scope.showForwardToSettingsDialog(deniedList,
                context.getString(R.string.stream_ui_message_composer_permission_setting_message),
                context.getString(R.string.chatmedia_permission_settings), context.getString(android.R.string.cancel));
    }
}
