package app.zoom

import android.graphics.Matrix
import android.widget.ImageView

/** An image view zoomed and moved by touch through [zoomMatrix], up to [maxScale]. */
class TouchTarget(private val view: ImageView) {
    @JvmField
    val zoomMatrix = Matrix()

    @JvmField
    var maxScale = 5f

    private val values = FloatArray(9)

    fun getCurrentScale(): Float {
        zoomMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    fun applyMatrix() {
        view.scaleType = ImageView.ScaleType.MATRIX
        view.imageMatrix = zoomMatrix
        view.invalidate()
    }
}
