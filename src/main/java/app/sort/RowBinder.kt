package app.sort

import android.view.View
import android.widget.TextView
import com.velnevio.microscopy.R

/** Shows a browse list's row item as its text in the row's R.id.list_content. */
class RowBinder {
    fun bind(row: View, item: Any?) {
        row.findViewById<TextView>(R.id.list_content).text = item?.toString().orEmpty()
    }
}
