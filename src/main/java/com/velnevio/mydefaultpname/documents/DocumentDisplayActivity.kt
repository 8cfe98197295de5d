package com.velnevio.mydefaultpname.documents

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.attendees.joinToLine
import com.velnevio.mydefaultpname.base.BaseActivity

/** Shows one document (extra "document"): its title, group and details. */
class DocumentDisplayActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val document = intent.getSerializableExtra("document") as? DocumentData
        if (document == null) {
            finish()
            return
        }
        setContentView(TextView(this).apply {
            text = listOf(document.title, document.group, document.details).joinToLine("\n")
        })
    }
}
