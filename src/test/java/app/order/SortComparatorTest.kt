/*
 * Checks three SortComparator modes, chosen by number. Mode 22 orders index section labels and
 * compares digit runs by value, mode 3 orders booths by numeric booth number, and mode 24 orders
 * players by points from highest to lowest.
 */
package app.order

import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.tasks.players.PlayerData
import org.junit.Assert.assertEquals
import org.junit.Test

class SortComparatorTest {
    @Test
    fun boothIndexSectionsSortNaturally() {
        val sections = mutableListOf("hscroll10", "@", "hscroll2", "B", "A")
        sections.sortWith(SortComparator(22))
        // "hscroll2" sorting before "hscroll10" shows the digits are compared as numbers, and "@"
        // comes before the letters.
        assertEquals(listOf("@", "A", "B", "hscroll2", "hscroll10"), sections)
    }

    @Test
    fun boothNumbersSortByValueAndPlayersByPointsDescending() {
        val booths = listOf("10", "9", "101").map { n -> BoothData().also { it.companyBoothNumber = n } }
        assertEquals(listOf("9", "10", "101"), booths.sortedWith(SortComparator(3)).map { it.companyBoothNumber })
        val players = listOf("5", "20", "7").map { p -> PlayerData().also { it.points = p; it.uts = "0" } }
        assertEquals(listOf("20", "7", "5"), players.sortedWith(SortComparator(24)).map { it.points })
    }
}
