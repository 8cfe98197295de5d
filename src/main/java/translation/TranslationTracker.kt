package translation

import android.view.View

/** Reports view's vertical translation, with callbackValue, to callback on each animation frame. */
class TranslationTracker(
    @JvmField val view: View,
    @JvmField val callback: (Float, Any?) -> Unit,
    @JvmField val callbackValue: Any?,
)
