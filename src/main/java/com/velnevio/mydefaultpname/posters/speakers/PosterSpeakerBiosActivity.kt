package com.velnevio.mydefaultpname.posters.speakers

import android.os.Bundle
import android.widget.FrameLayout
import adapters.SpeakerBioAdapter
import app.sync.queue.OrmDataStore
import bios.PosterFragment

/** Shows the speakers of a poster (extra "posterID") with their biographies. */
class PosterSpeakerBiosActivity : com.velnevio.mydefaultpname.base.BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        queryHelper = OrmDataStore(applicationContext, 10)
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = PosterFragment()
            fragment.conference = getConference()
            fragment.arguments = Bundle().apply {
                putString("posterID", intent.getStringExtra("posterID"))
                putString("eventID", getConference()?.eventId)
            }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
        }
    }

    companion object {
        /** The poster table the bios read from. */
        @JvmStatic
        var queryHelper: OrmDataStore? = null

        /** The adapter of the bios shown last. */
        @JvmStatic
        var bioAdapter: SpeakerBioAdapter? = null
    }
}
