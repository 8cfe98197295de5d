package com.permissionx.guolindev.request;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One permission request being built: the activity (a), the screen orientation to restore (b, -1
 * for none), the normal (c) and special (d) permissions, the result sets e..k, and the callbacks
 * that explain a denial (m) and send the user to the settings (n). e(callback) runs the request.
 */
public class c_2 {
    public FragmentActivity a;
    public int b = -1;
    public Set<String> c = new LinkedHashSet<>();
    public Set<String> d = new LinkedHashSet<>();
    public Set<String> e = new LinkedHashSet<>();
    public Set<String> f = new LinkedHashSet<>();
    public Set<String> g = new LinkedHashSet<>();
    public Set<String> h = new LinkedHashSet<>();
    public Set<String> i = new LinkedHashSet<>();
    public Set<String> j = new LinkedHashSet<>();
    public Set<String> k = new LinkedHashSet<>();
    public ExplainReasonCallback m;
    public ForwardToSettingsCallback n;

    /** Requests the normal and special permissions; the callback gets whether all were granted and the granted and denied lists. */
    public void e(RequestCallback callback) {
        List<String> all = new ArrayList<>(c);
        all.addAll(d);
        PermissionBuilder builder = PermissionX.init(a).permissions(all);
        if (m != null) {
            builder.onExplainRequestReason(m);
        }
        if (n != null) {
            builder.onForwardToSettings(n);
        }
        builder.request(callback);
    }
}
