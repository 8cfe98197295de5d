// Stand-in for the Stream Chat UI's SearchInputView, written from this app's calls.
package io.getstream.chat.android.ui.feature.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

/**
 * The search box. Its input field and clear button are inflated into it by the app
 * (layout stream_ui_search_view); this view reads and reacts to them.
 */
class SearchInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** When true, typing does not start a search; only the keyboard's search action does. */
    var j: Boolean = false

    /** The current query: the input field's text, trimmed ("" before the field is inflated). */
    fun a(): String = findInput(this)?.text?.toString()?.trim().orEmpty()

    /** Called on every text change: the clear button shows only while there is text. */
    fun c(text: CharSequence?) {
        val id = resources.getIdentifier("clearInputButton", "id", context.packageName)
        if (id != 0) findViewById<View>(id)?.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun findInput(group: ViewGroup): EditText? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is EditText -> return child
                is ViewGroup -> findInput(child)?.let { return it }
            }
        }
        return null
    }

    /** Told of the keyboard's search action: target is the search box, host the screen that runs the search. */
    class SearchHandler(@JvmField val target: Any, @JvmField val host: Any)

    /** The handler for the search action; null when the box has none. */
    @JvmField
    var e: SearchHandler? = null

    /** Told of each query typed while [j] is false. */
    @JvmField
    var onQueryChanged: ((String) -> Unit)? = null

    /** Holds the typed-query search back until typing pauses. */
    @JvmField
    val f = Debouncer(this)

    /** Runs the last search handed to it 300 ms later; a newer one replaces one still waiting. */
    class Debouncer(private val view: View) {
        private var pending: Runnable? = null

        fun a(search: Runnable) {
            pending?.let { view.removeCallbacks(it) }
            pending = search
            view.postDelayed(search, 300)
        }
    }
}
