package com.velnevio.mydefaultpname.bitly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnevio.microscopy.R;

import java.io.File;

import app.common.CallbackDispatcher;

/**
 * Shares the dispatcher's Shareable (payload) from its screen (target). Kind 0 runs on the UI
 * thread and shares the text alone. Kind 1 runs on a worker thread: it puts the file into the
 * device's shared pictures so other apps can read it, then shares it with the text on the UI
 * thread (the text alone when the file cannot be stored).
 */
public final class b_2 implements Runnable {

    private final CallbackDispatcher dispatcher;
    private final int kind;

    public b_2(CallbackDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Activity activity = (Activity) dispatcher.target;
        final Shareable shareable = (Shareable) dispatcher.payload;
        if (kind == 0) {
            share(activity, shareable.shareText, null);
            return;
        }
        File file = shareable.getShareFile();
        String stored = null;
        try {
            stored = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            // falls back to sharing the text alone
        }
        final Uri uri = stored == null ? null : Uri.parse(stored);
        activity.runOnUiThread(() -> share(activity, shareable.shareText, uri));
    }

    private static void share(Activity activity, String text, Uri file) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (file == null) {
            send.setType("text/plain");
        } else {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, file);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.callbacks_share_title)));
    }
}
