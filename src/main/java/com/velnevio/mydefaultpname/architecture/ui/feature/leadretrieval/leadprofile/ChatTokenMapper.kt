/*
 * Computes a width for each item of a LeadTagAdapter. Non-Tag items get 100. Tag items get a value
 * based on the length of their name, chosen by length band and scaled by a multiplier, so tags
 * range from 11 to 90.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import androidx.appcompat.view.menu.d_2
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadTagAdapter
import kotlin.math.roundToInt

// Span width out of 100 columns: non-tag rows take the full row, tags scale with their text length.
class ChatTokenMapper(val adapter: LeadTagAdapter, val mod: Int) : d_2() {

    /**
     * The bands are checked in order, so names over 30 characters and names under 2 are caught
     * before any multiplier applies. For example, a 28-character name gives 28*2.6=72.8, rounded
     * to 73. A 3-character name gives 16.5, rounded to 17. An empty name falls under the "under 2"
     * case and gets 16.
     */
    override fun n(position: Int): Int {
        when(mod){
            0 -> {
                return if (adapter.items[position] !is Tag) 100
                else if ((adapter.items[position] as Tag).name.count() > 30) 90
                else if ((adapter.items[position] as Tag).name.count() < 2) 16
                else if ((adapter.items[position] as Tag).name.count() > 25) ((adapter.items[position] as Tag).name.count() * 2.6).roundToInt()
                else if ((adapter.items[position] as Tag).name.count() < 5) ((adapter.items[position] as Tag).name.count() * 5.5).roundToInt()
                else if ((adapter.items[position] as Tag).name.count() < 8) ((adapter.items[position] as Tag).name.count() * 3.6).roundToInt()
                else if ((adapter.items[position] as Tag).name.count() < 13) ((adapter.items[position] as Tag).name.count() * 3.2).roundToInt()
                else ((adapter.items[position] as Tag).name.count() * 2.8).roundToInt()
            }
            else ->{
                // This branch differs from mod 0 in only two bands. Names of 5 to 7 characters use
                // 3.8, so a 6-character name gives 23 instead of 22. Names of 13 to 25 characters
                // use 2.9 instead of 2.8.
                return if (adapter.items[position] !is Tag) 100
                else if ((adapter.items[position] as Tag).name.count() > 30) 90
                else if ((adapter.items[position] as Tag).name.count() < 2) 16
                else if ((adapter.items[position] as Tag).name.count() > 25) ((adapter.items[position] as Tag).name.count() * 2.6).roundToInt()
                else if ((adapter.items[position] as Tag).name.count() < 5) ((adapter.items[position] as Tag).name.count() * 5.5).roundToInt()
                else if ((adapter.items[position] as Tag).name.count() < 8) ((adapter.items[position] as Tag).name.count() * 3.8).roundToInt()
                else if ((adapter.items[position] as Tag).name.count() < 13) ((adapter.items[position] as Tag).name.count() * 3.2).roundToInt()
                else ((adapter.items[position] as Tag).name.count() * 2.9).roundToInt()
            }
        }
    }
}
