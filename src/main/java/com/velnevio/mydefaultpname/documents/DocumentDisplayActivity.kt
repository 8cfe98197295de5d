/*
 * Reads the DocumentData serialized into the launching intent and shows it as one text view; a
 * missing or wrongly typed extra ends the activity before any view is set.
 */
package com.velnevio.mydefaultpname.documents

import android.os.Bundle
import android.widget.TextView
import com.velnevio.mydefaultpname.recycler.RowViews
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
        // The view is built in code, so no layout resource is needed.
        setContentView(TextView(this).apply {
            text = RowViews.join("\n", document.title, document.group, document.details)
        })
    }
}
