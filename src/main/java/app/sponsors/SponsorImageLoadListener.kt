package app.sponsors

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Applies window insets to a bottom app bar, given the bar's own padding. */
interface SponsorImageLoadListener {
    fun onApplyBottomAppBarInsets(view: View?, initialInsets: WindowInsetsCompat, paddingStart: SponsorClickListener?): WindowInsetsCompat
}
