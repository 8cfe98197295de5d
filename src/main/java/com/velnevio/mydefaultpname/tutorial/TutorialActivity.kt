package com.velnevio.mydefaultpname.tutorial

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.LandingNavigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * The event's tutorial pages. With the extra "justFinish" true the screen only closes when done;
 * false (first run) means the first-run routing continues afterwards.
 */
class TutorialActivity : BaseActivity() {
    @JvmField
    var justFinish: Boolean = true

    /** The page shown. */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        justFinish = intent.getBooleanExtra("justFinish", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial)
        val tutorial = getConfig()?.eventJson?.tutorialSettings
        val base = tutorial?.imageBaseUrl.orEmpty().let { if (it.endsWith("/")) it else "$it/" }
        // Each tutorial screen shows its first image set, in the portrait image.
        val images = tutorial?.sponsorScreenWidgets.orEmpty().map { base + it.images.values.firstOrNull()?.portImage.orEmpty() }
        val next = findViewById<Button>(R.id.tutorial_next)
        fun show() {
            if (images.isNotEmpty()) imageLoader.display(findViewById<ImageView>(R.id.tutorial_image), images[page])
            findViewById<TextView>(R.id.tutorial_page).text = if (images.isEmpty()) "" else "${page + 1} / ${images.size}"
            next.setText(if (page >= images.size - 1) R.string.done else R.string.next)
        }
        next.setOnClickListener {
            when {
                page < images.size - 1 -> { page++; show() }
                justFinish -> finish()
                else -> LandingNavigator.goOn(this)
            }
        }
        show()
    }
}
