// Stand-in for the Stream Chat UI's CreatePollDialogFragment, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import io.getstream.chat.android.models.PollConfig

/**
 * Asks for a poll question and its options (one per line). Create hands [listener] a
 * [PollConfig] (needs a question and two options); closing the dialog otherwise reports onDismiss.
 */
class CreatePollDialogFragment : DialogFragment() {

    var listener: PollCreationListener? = null
    private var created = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val question = EditText(ctx)
        val options = EditText(ctx).apply { minLines = 3 }
        val create = Button(ctx).apply { text = ctx.getString(android.R.string.ok) }
        create.setOnClickListener {
            val answers = options.text.lines().map { it.trim() }.filter { it.isNotEmpty() }.distinct()
            if (question.text.isBlank() || answers.size < 2) {
                options.error = "A question and at least two options"
                return@setOnClickListener
            }
            created = true
            listener?.onCreatePoll(PollConfig(question.text.toString().trim(), answers))
            dismiss()
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(question)
            addView(options)
            addView(create)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!created) listener?.onDismiss()
    }
}
