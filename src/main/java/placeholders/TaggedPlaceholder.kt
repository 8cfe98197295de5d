package placeholders

import android.view.View
import android.view.ViewGroup
import com.velnevio.mydefaultpname.badges.BadgeRenderer

/** Empty states picked by kind. Kind 13: a badge grid with no badges is emptied and hidden. */
class TaggedPlaceholder(@JvmField val kind: Int) : BadgeRenderer {
    @JvmField var holder: ViewGroup? = null

    override fun render() {
        when (kind) {
            13 -> holder?.let {
                it.removeAllViews()
                it.visibility = View.GONE
            }
            else -> throw UnsupportedOperationException("TaggedPlaceholder kind $kind")
        }
    }
}
