package app.spinner

import androidx.recyclerview.widget.RecyclerView

// The short name the spinner uses for the library's RecyclerView member.

/** Sets the list's adapter (null detaches the current one). */
internal fun RecyclerView.k0(adapter: RecyclerView.Adapter<*>?) {
    this.adapter = adapter
}
