package io.getstream.chat.android.ui.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Keyboard helpers. */
object d_2 {
    /** Hides the on-screen keyboard shown for view's window. */
    @JvmStatic
    fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
