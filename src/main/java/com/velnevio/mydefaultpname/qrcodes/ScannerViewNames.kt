package com.velnevio.mydefaultpname.qrcodes

import com.google.zxing.BarcodeFormat
import me.dm7.barcodescanner.zxing.ZXingScannerView
import java.lang.ref.WeakReference
import java.util.WeakHashMap

// The scanner screens use the scanner view's short member names; these give them to the library's
// ZXingScannerView: s = the formats, t = the result handler, e() sets up the reader for the
// formats, a() starts the camera, c() stops it.

private val handlers = WeakHashMap<ZXingScannerView, WeakReference<ZXingScannerView.ResultHandler>?>()

var ZXingScannerView.s: List<BarcodeFormat>
    get() = formats.toList()
    set(value) = setFormats(value)

var ZXingScannerView.t: ZXingScannerView.ResultHandler?
    get() = handlers[this]?.get()
    set(value) {
        handlers[this] = value?.let { WeakReference(it) }
        setResultHandler(value)
    }

fun ZXingScannerView.e() = setFormats(formats.toList())

fun ZXingScannerView.a() = startCamera()

fun ZXingScannerView.c() = stopCamera()
