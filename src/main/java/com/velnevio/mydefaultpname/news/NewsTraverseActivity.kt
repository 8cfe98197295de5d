package com.velnevio.mydefaultpname.news

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.dispatch3.TaggedDispatcher
import com.nostra13.universalimageloader.core.c_2
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.microscopy.R
import imageoptions.ImageOptions
import news.traverse.NewsTraverseClickListener

/**
 * Shows the event's news items one at a time, from the one at extra "newsIndex", each as its date
 * and its image with a spinner while it loads, with buttons to step to the previous and next item;
 * the load callbacks are a kind 18 TaggedDispatcher. Without items it shows the image at extra
 * "newsImageURL".
 */
class NewsTraverseActivity : BaseActivity() {
    @JvmField
    var newsImage: ImageView? = null

    @JvmField
    var loadingView: View? = null

    /** The news items, in the news list's order. */
    @JvmField
    var items: List<NewsData> = emptyList()

    /** The position in [items] of the item shown. */
    @JvmField
    var currentIndex = 0

    private var dateView: TextView? = null

    /** The same spinner, under the name the load-cancel callback reads. */
    val progressView: View?
        get() = loadingView

    @JvmField
    val imageOptions = ImageOptions().apply {
        displayOptions = c_2().apply {
            d = true
            e = true
        }
    }

    @JvmField
    val imageListener: ImageLoadingListener = TaggedDispatcher(this, 18)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        val date = TextView(this)
        page.addView(date, LinearLayout.LayoutParams(-1, -2))
        val root = FrameLayout(this)
        val image = ImageView(this)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(image, FrameLayout.LayoutParams(-1, -1))
        val spinner = ProgressBar(this)
        root.addView(spinner, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        page.addView(root, LinearLayout.LayoutParams(-1, 0, 1f))
        val buttons = LinearLayout(this)
        for ((label, direction) in listOf(R.string.news_previous to 0, R.string.news_next to 1)) {
            val button = Button(this)
            button.setText(label)
            button.setOnClickListener(NewsTraverseClickListener(this, direction))
            buttons.addView(button, LinearLayout.LayoutParams(0, -2, 1f))
        }
        page.addView(buttons, LinearLayout.LayoutParams(-1, -2))
        setContentView(page)
        newsImage = image
        loadingView = spinner
        dateView = date
        items = NewsSearchActivity.loadNews(applicationContext)
        currentIndex = intent.getIntExtra(EXTRA_INDEX, 0)
        if (currentIndex in items.indices) {
            showItem(currentIndex)
        } else {
            imageLoader.displayWithOptions(image, intent.getStringExtra(EXTRA_IMAGE_URL), imageOptions, imageListener)
        }
    }

    /** Shows the item at [index] of [items]. */
    fun showItem(index: Int) {
        val item = items[index]
        dateView!!.text = item.date
        imageLoader.displayWithOptions(newsImage!!, item.imageUrl, imageOptions, imageListener)
    }

    companion object {
        const val EXTRA_IMAGE_URL = "newsImageURL"
        const val EXTRA_INDEX = "newsIndex"
    }
}
