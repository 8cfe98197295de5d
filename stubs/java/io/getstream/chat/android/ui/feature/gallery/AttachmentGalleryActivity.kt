// Stand-in for the Stream Chat UI's AttachmentGalleryActivity, written from this app's calls.
package io.getstream.chat.android.ui.feature.gallery

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Pages through the images in the "urls" extra; the app's page-change callback calls
 * [onPageSelected], which shows that page's position ("2 / 5") and address.
 */
class AttachmentGalleryActivity : AppCompatActivity() {

    companion object g0

    private lateinit var counter: TextView
    private lateinit var image: ImageView
    private var urls: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urls = intent.getStringArrayListExtra("urls").orEmpty()
        counter = TextView(this)
        image = ImageView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(counter)
            addView(image)
        })
        onPageSelected(savedInstanceState?.getInt("position") ?: 0)
    }

    fun onPageSelected(position: Int) {
        if (urls.isEmpty()) {
            counter.text = "0 / 0"
            return
        }
        val page = position.coerceIn(0, urls.lastIndex)
        counter.text = "${page + 1} / ${urls.size}"
        image.contentDescription = urls[page]
    }
}
