/*
 * Feeds the attachments picker's pager with one page per tab factory, building each page fragment
 * from the shared style and tab listener. Pages are bound to the picker fragment's child fragment
 * manager and lifecycle.
 */
package attachments.picker

import androidx.fragment.app.i0_2
import app.core.TaggedDelegate
import pager.FragmentPageAdapter
import picker.AttachmentsPickerFragment
import picker.AttachmentsPickerStyle
import tabs.AttachmentsPickerTabFactory

internal class AttachmentsPickerPagerAdapter(
    fragment: AttachmentsPickerFragment,
    private val style: AttachmentsPickerStyle,
    private val tabFactories: List<AttachmentsPickerTabFactory>,
    private val tabListener: TaggedDelegate
) : FragmentPageAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int = tabFactories.size

    override fun createFragment(position: Int): i0_2 {
        // Only the upper bound is checked here, so a negative position fails at list indexing
        // instead.
        require(position < tabFactories.size) { "Can not create page for position $position" }

        return tabFactories[position].createFragment(style, tabListener)
    }
}
