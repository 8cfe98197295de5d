package spinnerdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velnevio.microscopy.R

/**
 * A spinner's choices as a bottom sheet: the title from argument "dialog_title" over the list
 * (menuRecyclerView), in the theme from argument "dialog_theme" (0 for the default).
 */
class SpinnerDialogFragment : BottomSheetDialogFragment() {

    private val cachedViews = HashMap<Int, View?>()

    override fun getTheme(): Int {
        val theme = arguments?.getInt("dialog_theme") ?: 0
        return if (theme != 0) theme else super.getTheme()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.spinner_dialog, container, false)
        val title = root.findViewById<TextView>(R.id.dialogTitle)
        val text = arguments?.getString("dialog_title")
        title.text = text
        title.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return root
    }

    /** The view with this id in the dialog's layout, looked up once per view; null without a view. */
    fun findCachedViewById(id: Int): View? {
        val root = view ?: return null
        return cachedViews.getOrPut(id) { root.findViewById(id) }
    }

    override fun onDestroyView() {
        cachedViews.clear()
        super.onDestroyView()
    }
}
