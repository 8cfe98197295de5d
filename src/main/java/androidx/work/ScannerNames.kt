package androidx.work

import cameras.CameraHandle
import com.velnevio.mydefaultpname.qrcodes.t as handlerOf
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import scanner.ScannerPreview
import java.util.WeakHashMap

// The scanner view's short member names used by the l_2 camera tasks: b the camera handle, c the
// preview, e the view finder, j the flash state, m autofocus, n scale-to-fill, o aspect tolerance,
// t (ZXing) the result handler. The view's own state is read and written through its fields.

private val handles = WeakHashMap<BarcodeScannerView, CameraHandle?>()
private val previews = WeakHashMap<BarcodeScannerView, ScannerPreview?>()

private fun field(name: String) =
    BarcodeScannerView::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The camera of a handle that may be missing (null when there is none). */
val CameraHandle?.camera: Any?
    get() = this?.camera

var BarcodeScannerView.b: CameraHandle?
    get() = handles[this]
    set(value) {
        handles[this] = value
    }

var BarcodeScannerView.c: ScannerPreview?
    get() = previews[this]
    set(value) {
        previews[this] = value
    }

val BarcodeScannerView.e: ViewFinderView
    get() = field("mViewFinderView").get(this) as ViewFinderView

var BarcodeScannerView.j: Boolean?
    get() = field("mFlashState").get(this) as Boolean?
    set(value) = field("mFlashState").set(this, value)

var BarcodeScannerView.m: Boolean
    get() = field("mAutofocusState").getBoolean(this)
    set(value) = field("mAutofocusState").setBoolean(this, value)

val BarcodeScannerView.n: Boolean
    get() = field("mShouldScaleToFill").getBoolean(this)

val BarcodeScannerView.o: Float
    get() = field("mAspectTolerance").getFloat(this)

/** setupViewFinder */
fun ViewFinderView.b() = setupViewFinder()

var ZXingScannerView.t: ZXingScannerView.ResultHandler?
    get() = handlerOf
    set(value) {
        handlerOf = value
    }
