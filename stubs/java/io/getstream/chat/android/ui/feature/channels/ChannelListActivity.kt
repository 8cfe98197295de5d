// Stand-in for the Stream Chat UI's ChannelListActivity, written from this app's calls.
package io.getstream.chat.android.ui.feature.channels

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** A screen holding a [ChannelListFragment], which gets this activity's intent extras as arguments. */
class ChannelListActivity : AppCompatActivity() {

    companion object T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = ChannelListFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        }
    }
}
