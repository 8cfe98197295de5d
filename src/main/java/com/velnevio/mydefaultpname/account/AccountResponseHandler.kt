package com.velnevio.mydefaultpname.account

import android.content.Context
import android.util.Base64
import com.velnevio.mydefaultpname.conference.Conference
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import java.lang.reflect.Field

/**
 * Reads the launchpad sign-in reply: `<AccountDetails>` whose child tags are AccountDetails fields
 * (names matched case-insensitively) with base64 values, or `<accountErrors>` with the reason the
 * sign-in was refused (plain text).
 */
class AccountResponseHandler(val context: Context, val conference: Conference?) : DefaultHandler() {

    /** The account read from the reply; null until an `<AccountDetails>` element was read. */
    var accountDetails: AccountDetails? = null

    private var errorMessage: String? = null
    private val buffer = StringBuilder()
    private var inDetails = false

    /** The server's refusal text, or null when the reply carried none. */
    fun getErrorMessage(): String? = errorMessage

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        buffer.setLength(0)
        if (name(localName, qName) == "AccountDetails") {
            inDetails = true
            accountDetails = AccountDetails()
        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        buffer.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val tag = name(localName, qName)
        val text = buffer.toString().trim()
        buffer.setLength(0)
        when {
            tag == "AccountDetails" -> inDetails = false
            tag == "accountErrors" -> errorMessage = text.ifEmpty { null }
            inDetails -> fieldFor(tag)?.set(accountDetails, decode(text))
        }
    }

    private fun name(localName: String?, qName: String?): String =
        if (localName.isNullOrEmpty()) qName.orEmpty() else localName

    private fun decode(text: String): String =
        try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            text
        }

    private fun fieldFor(tag: String): Field? =
        FIELDS[tag.lowercase()]

    private companion object {
        /** AccountDetails' String fields by lower-cased name. */
        val FIELDS: Map<String, Field> = AccountDetails::class.java.declaredFields
            .filter { it.type == String::class.java && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .onEach { it.isAccessible = true }
            .associateBy { it.name.lowercase() }
    }

    /** Sign-in by account id (LoginService, which knows it as AccountXmlHandler): the event's conference. */
    constructor(context: Context, eventId: String?, @Suppress("UNUSED_PARAMETER") clientId: String?) :
        this(context, Conference.getConference(eventId))

    /** The account read from the reply (LoginService's name for accountDetails). */
    val result: AccountDetails? get() = accountDetails

    /** The refusal text (LoginService's name for getErrorMessage()). */
    val accountError: String? get() = errorMessage
}
