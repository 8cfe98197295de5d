/*
 * Shows the picker dialog in a bare FragmentActivity and feeds it one chosen attachment through
 * TaggedDelegate. It then checks the binding's views and the list the listener receives.
 */
package app.attachments

import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.core.TaggedDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The chat attachment picker: the submit button and type toggles follow the choice, and submit hands it on. */
@RunWith(RobolectricTestRunner::class)
class AttachmentPickerDialogTest {
    @Test
    fun chosenAttachmentsAreHandedOnWhenConfirmed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var handed: List<Any?>? = null
        val dialog = AttachmentPickerDialog().apply { attachmentListener = AttachmentPickerDialog.AttachmentListener { handed = it } }
        dialog.show(activity.supportFragmentManager, "picker")
        // show() only commits the fragment transaction, so the transaction is run here to build
        // the view and binding before binding!! is read.
        activity.supportFragmentManager.executePendingTransactions()
        val binding = dialog.binding!!
        assertFalse(binding.e.isEnabled)

        // One file name is enough to turn e on; it starts disabled while nothing is chosen.
        TaggedDelegate(dialog, 0).onAttachmentsChanged(listOf("photo.jpg"))
        assertTrue(binding.e.isEnabled)
        // While something is chosen only the checked type stays selectable.
        assertEquals(listOf(true, false, false, false), (binding.f as LinearLayout).children.map { (it as CheckedTextView).isEnabled }.toList())

        binding.e.performClick()
        // The dismissal after the click is another pending transaction; running it lets isAdded
        // report false.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf("photo.jpg"), handed)
        assertFalse(dialog.isAdded)
    }
}
