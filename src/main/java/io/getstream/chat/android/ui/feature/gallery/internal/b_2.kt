package io.getstream.chat.android.ui.feature.gallery.internal

import android.view.View
import app.actions.ClickDispatcher

/** A gallery page's tap area: a tap runs [e] (the gallery shows or hides its overlay). */
class b_2(view: View, @JvmField val e: () -> Unit) {
    init {
        view.setOnClickListener(ClickDispatcher(this, 28))
    }
}
