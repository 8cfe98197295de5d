package app.network

import app.dialogs.EventContentSync
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.messages.MessageData
import content.MessageProcessor
import database.DatabaseHelper
import loading.LoaderFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xml.sax.helpers.DefaultHandler

/** The loader's reply kinds, through the content syncs and the loader factory, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WebServiceLoaderBranchesTest {
    private lateinit var server: com.sun.net.httpserver.HttpServer
    private val db get() = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
    private val host = "https://www.conference-app.example"

    @Before
    fun signIn() {
        server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
    }

    @After
    fun stop() = server.stop(0)

    /** An XML body (documents) and a zip archive holding XML (the config's appUserZip) are parsed into their tables. */
    @Test
    fun xmlBodyAndZippedXmlAreStored() {
        val conference = EventScribeApplication.getConference()
        assertTrue(EventContentSync(false, 4, conference).canContinue())
        assertTrue(EventContentSync(false, 2, conference).canContinue())
        assertEquals(2L, db.daoFor(DocumentData::class.java).countOf())
        assertEquals(2L, db.daoFor(AppUser::class.java).countOf())
    }

    /** The first .json entry of a zip goes to the JSON processor. */
    @Test
    fun zippedJsonGoesToTheProcessor() {
        val url = "$host/zips/messages.zip"
        assertTrue(LoaderFactory.instance.forUrl(url).load(url, DefaultHandler(), MessageProcessor(EventScribeApplication.getConference())))
        assertTrue(db.daoFor(MessageData::class.java).countOf() > 0)
    }

    /** A reply that is neither JSON nor XML (the server's "Not found" text) fails the load. */
    @Test
    fun unreadableReplyFails() {
        val url = "$host/app/nothing2020-01.asp?EventID=3101"
        assertFalse(LoaderFactory.instance.forUrl(url).load(url, DefaultHandler(), MessageProcessor(EventScribeApplication.getConference())))
    }
}
