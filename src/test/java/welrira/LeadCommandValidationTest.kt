/*
 * Runs lead commands with good and bad fields and compares the failure message each one ends with.
 * error() turns a command's run into its failure message, or null when it completes. scan() builds
 * a LeadScanCommand that passes, with three fields a test may override.
 */
package welrira

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Each lead command checks its fields when run, in order, and fails with the first failed check's message. */
class LeadCommandValidationTest {
    /**
     * blockingAwait throws the command's failure, which may arrive wrapped, so the cause's message
     * is used when a cause exists.
     */
    private fun error(command: usecase.LeadCommand): String? =
        runCatching { command.run().blockingAwait() }.exceptionOrNull()?.let { (it.cause ?: it).message }

    private fun scan(eventId: String = "3101", scanIndex: Int = 7, deviceName: String = "Pixel") =
        LeadScanCommand(eventId, 41, "88", 12, "guid-1", deviceName, scanIndex, 3, "lead-guid", "2026-12-19")

    @Test
    fun scanCommandChecksItsFieldsInOrder() {
        assertNull(error(scan()))
        assertEquals("Invalid leadAccountId", error(scan(scanIndex = 0)))
        // Both eventId and deviceName are empty, yet only the eventId message is expected, so
        // eventId is checked before deviceName.
        assertEquals("Invalid eventId", error(scan(eventId = "", deviceName = "")))
    }

    @Test
    fun ratingAcceptsZeroAndChecksTheStatusBeforeTheLead() {
        assertNull(error(SetLeadStatusCommand("201", 0)))
        // Both fields are bad here and the ratings message comes out, so the status is checked
        // before the lead id. The status 0 above still passes.
        assertEquals("Invalid ratings", error(SetLeadStatusCommand("", -1)))
        assertEquals("Invalid lead id", error(SetLeadStatusCommand("", 5)))
    }

    @Test
    fun filterAndAnswersReportTheFirstMissingField() {
        assertEquals("Filter Category cannot be empty", error(FilterLeadsCommand(emptyList<Any>(), "", "")))
        assertEquals("Selected Category name cannot be empty", error(FilterLeadsCommand(emptyList<Any>(), "Org", "")))
        assertEquals("answerJson can not be empty", error(SaveAnswersCommand("201", "")))
    }
}
