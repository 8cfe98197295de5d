// Stand-in for the Stream Chat UI's AttachmentMediaActivity, written from this app's calls.
package io.getstream.chat.android.ui.feature.gallery

import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Plays the video or audio attachment at the "url" extra, under its "title". */
class AttachmentMediaActivity : AppCompatActivity() {

    companion object Y

    /** The intent's "url" and "title" extras, read by the app's argument readers. */
    val url: String? by lazy { AttachmentMediaArgumentReader(this, 0).invoke() as String? }
    val title: String? by lazy { AttachmentMediaArgumentReader(this, 1).invoke() as String? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = url
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val video = VideoView(this)
        video.setMediaController(MediaController(this).also { it.setAnchorView(video) })
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title ?: "" })
            addView(video)
        })
        video.setVideoURI(Uri.parse(url))
        video.start()
    }
}
