package io.getstream.chat.android.ui.feature.messages.list;

import com.permissionx.guolindev.callback.RequestCallback;

import io.getstream.chat.android.ui.common.permissions.VisualMediaAccess;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the outcome of a media permission request to the handler as a VisualMediaAccess: FULL when
 * all were granted, PARTIAL when only the user-selected-media permission was, DENIED otherwise.
 */
public class h0_2 implements RequestCallback {
    private final Function1<Object, Unit> handler;

    public h0_2(Function1<Object, Unit> handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        VisualMediaAccess access;
        if (allGranted) {
            access = VisualMediaAccess.FULL;
        } else if (grantedList.contains("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            access = VisualMediaAccess.PARTIAL;
        } else {
            access = VisualMediaAccess.DENIED;
        }
        handler.invoke(access);
    }
}
