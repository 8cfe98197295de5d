/*
 * Renders into fields set before render is called: the activity that makes the views, the badges,
 * the grid that holds them and an optional image loader.
 */
package renderers

import android.app.Activity
import android.view.Gravity
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velnevio.mydefaultpname.badges.BadgeRenderer
import com.velnevio.mydefaultpname.badges.Badge
import images.ImageLoader

/**
 * Badge renderers picked by kind. Kind 2 fills a grid with one cell per badge: its image (when it
 * has one) above its title. [rounded] is unused by kind 2.
 */
class TaggedRenderer(@JvmField val kind: Int, @JvmField val rounded: Boolean) : BadgeRenderer {
    @JvmField var activity: Activity? = null
    @JvmField var badges: List<Badge>? = null
    @JvmField var holder: GridLayout? = null
    @JvmField var imageLoader: ImageLoader? = null

    override fun render() {
        when (kind) {
            2 -> renderGrid()
            else -> throw UnsupportedOperationException("TaggedRenderer kind $kind")
        }
    }

    private fun renderGrid() {
        // Without an activity or a grid nothing is drawn; a null badge list clears the grid and
        // adds no cells.
        val activity = activity ?: return
        val grid = holder ?: return
        // Clearing first keeps a second render from adding a second set of cells.
        grid.removeAllViews()
        for (badge in badges.orEmpty()) {
            val cell = LinearLayout(activity)
            cell.orientation = LinearLayout.VERTICAL
            cell.gravity = Gravity.CENTER_HORIZONTAL
            if (!badge.imageUrl.isNullOrEmpty()) {
                val image = ImageView(activity)
                // The image is added before the title, so in the vertical cell it sits above it;
                // with no loader the ImageView stays empty.
                cell.addView(image)
                imageLoader?.display(image, badge.imageUrl)
            }
            val title = TextView(activity)
            title.text = badge.title
            title.gravity = Gravity.CENTER
            cell.addView(title)
            grid.addView(cell)
        }
    }
}
