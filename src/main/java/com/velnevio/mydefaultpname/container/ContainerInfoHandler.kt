package com.velnevio.mydefaultpname.container

import android.content.Context
import android.util.Base64
import com.j256.ormlite.dao.Dao
import app.dialogs.ContentXmlHandler
import com.velnevio.mydefaultpname.apps.AppInfo
import database.DatabaseHelper
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads a container's info reply (`<superContainer>`: `<containerID>`, `<containerName>` and one
 * `<app>` per event, values base64) and stores the container and each event's AppInfo (event,
 * client, name, sign-in and server URLs, order, menu images). An app already stored keeps its
 * sign-in state. The reply is read as the app list too (ContentXmlHandler type 2), which stores
 * each app's JanusAppData. containerId is the container asked for; an `<error>` reply stores nothing and is kept in error.
 */
class ContainerInfoHandler(val context: Context, val containerId: String?) : DefaultHandler() {

    /** The server's error text, or null. */
    var error: String? = null
        private set

    /** The event ids of the apps read, in reply order. */
    val appEventIds = ArrayList<String>()

    private val text = StringBuilder()
    private var app: MutableMap<String, String>? = null
    private var containerID: String? = null
    private val apps = ContentXmlHandler(context)

    override fun startDocument() = apps.startDocument()

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        apps.startElement(uri, name(localName, qName), qName, attributes)
        text.setLength(0)
        if (name(localName, qName) == "app") app = HashMap()
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        apps.characters(ch, start, length)
        text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        apps.endElement(uri, name(localName, qName), qName)
        val tag = name(localName, qName)
        val value = text.toString().trim()
        text.setLength(0)
        val fields = app
        when {
            tag == "error" -> error = value
            tag == "app" && fields != null -> { saveApp(fields); app = null }
            fields != null -> fields[tag] = decode(value)
            tag == "containerID" -> containerID = decode(value)
            tag == "superContainer" && error == null && containerID != null -> saveContainer()
        }
    }

    private fun saveApp(fields: Map<String, String>) {
        val eventId = fields["eventID"] ?: fields["appEventID"] ?: return
        val dao: Dao<AppInfo, String> = DatabaseHelper.getInstance(context).getDao(AppInfo::class.java)
        val info = dao.queryForId(eventId) ?: AppInfo().also { it.eventID = eventId }
        info.clientID = fields["clientID"] ?: info.clientID
        info.eventName = fields["eventName"] ?: fields["event"] ?: info.eventName
        info.launchpadUrl = fields["launchpadUrl"] ?: info.launchpadUrl
        info.serverUrl = fields["serverUrl"] ?: info.serverUrl
        info.order = fields["order"] ?: info.order
        info.landMenu = fields["landMenu"] ?: info.landMenu
        info.portMenu = fields["portMenu"] ?: info.portMenu
        dao.createOrUpdate(info)
        appEventIds.add(eventId)
    }

    private fun saveContainer() {
        val dao: Dao<ContainerInfo, Int> = DatabaseHelper.getInstance(context).getDao(ContainerInfo::class.java)
        if (dao.queryForEq("containerID", containerID).isEmpty()) {
            dao.create(ContainerInfo().also { it.containerID = containerID })
        }
    }

    private fun name(localName: String?, qName: String?): String =
        if (localName.isNullOrEmpty()) qName.orEmpty() else localName

    private fun decode(value: String): String =
        try {
            String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            value
        }
}
