/*
 * Builds a new vertical row for each speaker in getView and ignores convertView, so no row is
 * reused. Each item must be PosterData, or the cast throws.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.posters.PosterData

/** Rows of poster speakers: photo (when [showImages]), name, position and organization, biography. */
class SpeakerBioAdapter(
    private val context: Context?,
    private val speakers: List<*>?,
    private val queryHelper: OrmDataStore?,
    private val posterHelper: OrmDataStore?,
    private val showImages: Boolean,
    private val conference: Conference?
) : BaseAdapter() {
    /**
     * Null when no context was given, and photos are then skipped without notice.
     */
    private val imageLoader = context?.let { images.ImageLoader(it) }

    override fun getCount(): Int = speakers?.size ?: 0

    override fun getItem(position: Int): Any? = speakers?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Falls back to the adapter's context when parent is null. With both null, this throws
        // NullPointerException.
        val ctx = parent?.context ?: context!!
        val row = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL; setPadding(24, 16, 24, 16) }
        val speaker = getItem(position) as PosterData
        // A 160 by 160 pixel photo is added only when images are enabled and the speaker has a
        // non-empty photo URL.
        if (showImages && !speaker.photoUrl.isNullOrEmpty()) {
            val photo = ImageView(ctx)
            row.addView(photo, LinearLayout.LayoutParams(160, 160))
            imageLoader?.display(photo, speaker.photoUrl)
        }
        row.addView(TextView(ctx).apply { text = speaker.posterPresenterName.orEmpty(); textSize = 18f })
        // Null and blank parts are dropped. Position "Chair" with a blank organization shows
        // "Chair", and both set show "Chair, Org". With neither, the line is left out.
        val role = listOfNotNull(speaker.presenterPosition, speaker.presenterOrganization).filter { it.isNotBlank() }
        if (role.isNotEmpty()) row.addView(TextView(ctx).apply { text = role.joinToString(", ") })
        row.addView(TextView(ctx).apply { text = speaker.presenterBiography.orEmpty() })
        return row
    }
}
