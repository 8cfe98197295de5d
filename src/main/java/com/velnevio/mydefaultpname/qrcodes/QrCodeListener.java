package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.Conference;

/** Told the text of a scanned QR code, with the loaded event. */
public interface QrCodeListener {
    void onScanned(Context context, String id, Conference conf);
}
