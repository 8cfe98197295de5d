package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes a background result on the main thread. Kind 2: the home badge count (unviewed
 * notifications plus unread chat) is shown on every view tagged "badge" inside the screen, and
 * hidden when it is 0.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind != 2) {
            throw new UnsupportedOperationException("ResultConsumer kind " + kind);
        }
        int count = result instanceof Number ? ((Number) result).intValue() : 0;
        View root = ((android.app.Activity) target).getWindow().getDecorView();
        showBadge(root, count);
    }

    private static void showBadge(View view, int count) {
        if ("badge".equals(view.getTag()) && view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(count));
            view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                showBadge(group.getChildAt(i), count);
            }
        }
    }
}
