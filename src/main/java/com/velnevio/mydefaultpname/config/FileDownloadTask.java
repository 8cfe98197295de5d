package com.velnevio.mydefaultpname.config;

import java.io.File;

import app.support.AppHelpers;

/**
 * Downloads a file linked from the event's content into the device's downloads folder in the
 * background. kind tells where the link came from: 1 a home-screen tile, 2 an info page.
 */
public final class FileDownloadTask implements Runnable {
    public final String url;
    public final File file;
    public final int kind;

    public FileDownloadTask(String url, File file, int kind) {
        this.url = url;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (file.exists()) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        AppHelpers.downloadFile(url, file.getAbsolutePath());
    }
}
