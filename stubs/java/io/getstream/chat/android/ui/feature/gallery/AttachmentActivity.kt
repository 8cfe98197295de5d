// Stand-in for the Stream Chat UI's AttachmentActivity, written from this app's calls.
package io.getstream.chat.android.ui.feature.gallery

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** Opens an attachment's "url" extra (a document or link) in a web view. */
class AttachmentActivity : AppCompatActivity() {

    companion object U

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        setContentView(WebView(this).apply { loadUrl(url) })
    }
}
