/*
 * Tests the event poster sync, run as EventContentSync(5, conference), against a local server that
 * ProgramStart.signInAtStandIn starts and signs in to event 3101. The first test seeds PosterData
 * rows through the ORMLite DAO from DatabaseHelper, runs canContinue and checks which rows were
 * updated, kept or removed. The second rewrites the config's posterZip by reflection and checks
 * that isCached follows the zip URL. Each test stops the server in its finally block, so it shuts
 * down even when an assertion fails.
 */
package com.velnevio.mydefaultpname.posters

import app.dialogs.EventContentSync
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The event's poster sync keeps a poster's local bookmark, notes and contact state and drops posters the server no longer sends. */
@RunWith(RobolectricTestRunner::class)
class PosterListSyncTest {

    @Test
    fun posterSyncKeepsLocalStateAndDropsStalePosters() {
        // The returned server handle is only needed for the stop in finally; event 3101 is the
        // appEventID given to every seeded row below.
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val conference = EventScribeApplication.getConference()
            // The suppression covers the unchecked cast to Dao<PosterData, String>, whose String
            // key type lets queryForId take the poster IDs used below.
            @Suppress("UNCHECKED_CAST")
            val dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
                .daoFor(PosterData::class.java) as com.j256.ormlite.dao.Dao<PosterData, String>
            // Poster 301 starts with the title "old" and with local-only state, so after the sync
            // the title must come from the server while the bookmark, notes and contact flag must
            // survive.
            dao.createOrUpdate(PosterData().apply {
                posterID = "301"; appEventID = "3101"; posterTitle = "old"
                bookmarked = "1"; notes = "ask about the phase mask"; addedToContacts = true
            })
            // Poster 399 shares the event and client of the signed-in conference, so its removal
            // can only come from the sync dropping posters the server did not send.
            dao.createOrUpdate(PosterData().apply { posterID = "399"; appEventID = "3101"; appClientID = conference.clientId })

            // The assertions read the database right after this call, so the sync must be finished
            // by the time canContinue returns true.
            assertTrue(EventContentSync(5, conference).canContinue())

            val kept = dao.queryForId("301")
            assertEquals("Label-free imaging of live neurons", kept.posterTitle)
            assertEquals("1", kept.bookmarked)
            assertEquals("ask about the phase mask", kept.notes)
            assertTrue(kept.addedToContacts)
            // ORMLite's queryForId returns null for a missing row, which is how the removal of 399
            // shows.
            assertEquals(null, dao.queryForId("399"))
            // Poster 302 was never seeded, so finding it shows that the sync also inserts posters
            // it receives from the server.
            assertTrue(dao.queryForId("302") != null)
        } finally {
            server.stop(0)
        }
    }

    /** The posters count as held once they downloaded from the event's current poster zip, and again need a download when the zip changes. */
    @Test
    fun postersFromTheCurrentZipNeedNoNewDownload() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val configs = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
                .daoFor(com.velnevio.mydefaultpname.config.ConfigInfo::class.java)
            // The event config's poster zip, as a config download would set it.
            val zipField = com.velnevio.mydefaultpname.config.ConfigInfo::class.java.getDeclaredField("posterZip").apply { isAccessible = true }
            // setZip loads the first ConfigInfo row, sets its private posterZip field and writes
            // the row back. first() throws if sign-in left no config row.
            val setZip = { zip: String -> configs.update(configs.queryForAll().first().also { zipField.set(it, zip) }) }
            setZip("https://www.conference-app.example/zips/posters.zip")
            // Every check builds a new EventContentSync, so the cached state must be stored
            // outside the instance: false before any download, true after canContinue has
            // downloaded the posters.
            assertFalse(EventContentSync(5, EventScribeApplication.getConference()).isCached)
            assertTrue(EventContentSync(5, EventScribeApplication.getConference()).canContinue())
            assertTrue(EventContentSync(5, EventScribeApplication.getConference()).isCached)
            // Only the query string differs from the earlier URL, and that alone makes the held
            // posters need a new download.
            setZip("https://www.conference-app.example/zips/posters.zip?v=2")
            assertFalse(EventContentSync(5, EventScribeApplication.getConference()).isCached)
        } finally {
            server.stop(0)
        }
    }
}
