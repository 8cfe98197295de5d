/*
 * Checks that the Gson from NetworkModule.createGson reads a lead's sync flags as booleans,
 * whether the JSON gives them as numbers or as numeric strings. It also checks that the flags are
 * written back as 1 or 0, and that a JSON true is read as the Integer 1.
 */
package app.di

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkModuleTest {
    @Test
    fun gsonReadsServerNumbersAsBooleansAndWritesThemBack() {
        val gson = NetworkModule.createGson()
        val lead = gson.fromJson("{\"accountID\":\"77\",\"sync\":1,\"isRatingSync\":0,\"isNotesSync\":\"1\"}", LeadEntity::class.java)
        assertEquals("77", lead.accountID)
        assertTrue(lead.sync)
        assertFalse(lead.isRatingSync)
        assertTrue(lead.isNotesSync)
        val json = gson.toJson(lead)
        assertTrue(json, json.contains("\"sync\":1"))
        assertTrue(json, json.contains("\"isRatingSync\":0"))
        assertEquals(1, gson.fromJson("true", Int::class.javaObjectType))
    }
}
