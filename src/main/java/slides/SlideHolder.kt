package slides

import android.view.View

/**
 * One slide of the slide show with the drawing made on it: pageId names the page, paths holds
 * the strokes (each the x,y pairs of its points) and drawingView shows them.
 */
class SlideHolder(@JvmField val pageId: String, @JvmField val drawingView: View) {
    @JvmField
    val paths = ArrayList<FloatArray>()
}
