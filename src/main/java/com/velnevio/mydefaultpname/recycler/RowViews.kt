package com.velnevio.mydefaultpname.recycler

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import imageoptions.ImageOptions
import images.ImageLoader
import imaging.DisplayOptionsHolder

/** Fills the views of a universal search row (universal_*_row layouts) found by id. */
object RowViews {

    /** Shows the text (HTML allowed) in the row's view id, hiding the view when it is empty. */
    @JvmStatic
    fun text(row: View, id: Int, text: CharSequence?) {
        val view = row.findViewById<TextView>(id) ?: return
        if (text.isNullOrBlank()) {
            view.text = ""
            view.visibility = View.GONE
        } else {
            view.text = Html.fromHtml(text.toString())
            view.visibility = View.VISIBLE
        }
    }

    /** Shows the image at url in the row's view id with the screen's options, or hides the view. */
    @JvmStatic
    fun image(row: View, id: Int, url: String?, loader: ImageLoader, options: DisplayOptionsHolder?) {
        val view = row.findViewById<ImageView>(id) ?: return
        loader.clear(view)
        view.setImageDrawable(null)
        if (url.isNullOrBlank()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        val imageOptions = ImageOptions()
        imageOptions.displayOptions = options?.options
        loader.displayWithOptions(view, url, imageOptions, null)
    }

    /** "Last, First", or whichever of the two is present. */
    @JvmStatic
    fun lastFirst(last: String?, first: String?): String =
        listOf(last, first).filter { !it.isNullOrBlank() }.joinToString(", ") { it!!.trim() }

    /** The present values joined by the separator. */
    @JvmStatic
    fun join(separator: String, vararg values: String?): String =
        values.filter { !it.isNullOrBlank() }.joinToString(separator) { it!!.trim() }
}
