package com.velnevio.mydefaultpname.feed;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.g_2;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.canhub.cropper.CropImage;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseInjectableActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import app.dialogs.CropImageStarter;
import xml.RowXmlHandler;

/**
 * Writes a new feed post in the channel of extra "CHANNEL" ("General" without one): the signed-in
 * account's text, stored as a feed post of the loaded event with its photo: the one of extra
 * "PhotoUriExtra", or, with extra "SHOULDLAUNCHCAMERAEXTRA", one taken with the cropper. Its
 * dependencies come from the application graph.
 */
public class FeedNewFeedActivity extends BaseInjectableActivity {

    /** The post's photo (a URI), or null. */
    private String photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        g_2.k(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_new_post);
        findViewById(R.id.feed_post_send).setOnClickListener(v -> post());
        showPhoto(getIntent().getStringExtra("PhotoUriExtra"));
        if (savedInstanceState == null && getIntent().getBooleanExtra("SHOULDLAUNCHCAMERAEXTRA", false)) {
            new CropImageStarter(null).start(this);
        }
    }

    private void showPhoto(String uri) {
        photo = uri;
        ImageView view = findViewById(R.id.feed_post_photo);
        view.setVisibility(uri == null ? View.GONE : View.VISIBLE);
        view.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(Uri.parse(uri).getPath()));
    }

    /** The cropper's photo (request 203) is kept on the device and shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropImage.ActivityResult result = data == null ? null : data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
        if (requestCode != 203 || resultCode != RESULT_OK || result == null || result.getUriContent() == null) {
            return;
        }
        File file = new File(getFilesDir(), "feed_" + UUID.randomUUID() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(result.getUriContent())) {
            Files.copy(in, file.toPath());
        } catch (Exception e) {
            file.delete();
            return;
        }
        showPhoto(Uri.fromFile(file).toString());
    }

    private void post() {
        final String text = ((EditText) findViewById(R.id.feed_post_text)).getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        final String channel = getIntent().getStringExtra("CHANNEL");
        final FeedData post = new FeedData();
        post.setGuid(UUID.randomUUID().toString());
        post.setChannel(channel == null || channel.isEmpty() ? "General" : channel);
        post.setTimeMills(System.currentTimeMillis());
        post.setCommentAccounts(EventScribeApplication.getAccount().getAccountID());
        post.setCommentText(text);
        post.setPhoto(photo);
        RowXmlHandler.saveAll(getApplicationContext(), getConference(), Collections.singletonList(post));
        finish();
    }
}
