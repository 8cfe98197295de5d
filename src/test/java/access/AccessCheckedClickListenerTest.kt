/*
 * Clicks AccessCheckedClickListener with an account level, a required level, a refusal message and
 * a delegate. It counts how often the delegate runs and reads the latest toast.
 */
package access

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** A home tile opens only for an account whose level reaches the tile's (Basic < Standard < Premium). */
@RunWith(RobolectricTestRunner::class)
class AccessCheckedClickListenerTest {

    @Test
    fun tileOpensOnlyForAccountsAtItsLevel() {
        val view = View(RuntimeEnvironment.getApplication())
        var opened = 0
        val open = View.OnClickListener { opened++ }
        // Premium meets Standard, no requirement admits Basic, and lowercase "standard" meets
        // "Standard". All three open, so opened is 3.
        AccessCheckedClickListener("Premium", "Standard", "Standard only", open).onClick(view)
        AccessCheckedClickListener("Basic", null, "never shown", open).onClick(view)
        AccessCheckedClickListener("standard", "Standard", "never shown", open).onClick(view)
        assertEquals(3, opened)
        // Basic falls below Standard and a null level is refused, so the count stays 3. "Standard
        // only" is still the latest toast after the null-level click.
        AccessCheckedClickListener("Basic", "Standard", "Standard only", open).onClick(view)
        AccessCheckedClickListener(null, "Premium", "", open).onClick(view)
        assertEquals(3, opened)
        assertEquals("Standard only", ShadowToast.getTextOfLatestToast())
    }
}
