// Stand-in for the Stream Chat UI's AttachmentGalleryActivity, written from this app's calls.
package io.getstream.chat.android.ui.feature.gallery

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages through the images in the "urls" extra; the app's page-change callback calls
 * [onPageSelected], which shows that page's position ("2 / 5") and address.
 */
class AttachmentGalleryActivity : AppCompatActivity() {

    companion object g0

    private lateinit var counter: TextView
    private lateinit var pager: ViewPager2
    private var urls: List<String> = emptyList()

    /** One page per image address; the page's content description is its address. */
    private class Pages(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only the address is set, as the content description, and no image is loaded; the
            // Stream UI gallery displays each image.
            holder.itemView.contentDescription = urls[position]
        }

        override fun getItemCount(): Int = urls.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urls = intent.getStringArrayListExtra("urls").orEmpty()
        counter = TextView(this)
        pager = ViewPager2(this)
        pager.adapter = Pages(urls)
        pager.registerOnPageChangeCallback(GalleryPageChangeDispatcher(this, 0))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(counter)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        val position = savedInstanceState?.getInt("position") ?: 0
        pager.setCurrentItem(position, false)
        onPageSelected(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", pager.currentItem)
    }

    fun onPageSelected(position: Int) {
        if (urls.isEmpty()) {
            counter.text = "0 / 0"
            return
        }
        val page = position.coerceIn(0, urls.lastIndex)
        counter.text = "${page + 1} / ${urls.size}"
        counter.contentDescription = urls[page]
    }
}
