package xml

import android.content.Context
import app.support.AppUtils
import com.velnevio.mydefaultpname.conference.Conference
import database.DatabaseHelper
import org.xml.sax.Attributes

/**
 * A docking document: a root element whose child elements are rows and whose grandchildren are
 * the row's fields (base64 text, matched to the row's setters by tag name). [newRow] picks the
 * entity for a row tag (null skips the row); the rows are stored when the document ends.
 */
abstract class RowXmlHandler(context: Context, conference: Conference?) : BaseXmlHandler(context, conference) {
    @JvmField var inItem = false
    @JvmField var currentItem: Any? = null
    @JvmField var currentTag: String? = null
    @JvmField var textBuffer: StringBuilder? = null

    /** The rows read so far. */
    @JvmField val rows = ArrayList<Any>()
    private var depth = 0

    protected abstract fun newRow(tag: String): Any?

    /** Stores the rows read from the document. */
    protected open fun saveRows(rows: List<Any>) {
        saveAll(context, conference, rows)
    }

    override fun startDocument() {
        super.startDocument()
        rows.clear()
        depth = 0
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        depth++
        buffer.setLength(0)
        val tag = tagOf(localName, qName)
        if (depth == 2) {
            currentItem = newRow(tag)
            inItem = currentItem != null
        } else if (depth > 2) {
            currentTag = tag
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val text = buffer.toString().trim()
        buffer.setLength(0)
        val item = currentItem
        if (depth == 2 && inItem && item != null) {
            rows.add(item)
            inItem = false
            currentItem = null
        } else if (depth == 3 && inItem && item != null) {
            setRowField(item, tagOf(localName, qName), text)
        }
        depth--
    }

    /** Sets one field of a row; [setField] unless the handler knows its rows' tags better. */
    protected open fun setRowField(item: Any, tag: String, raw: String) = setField(item, tag, raw)

    override fun endDocument() {
        if (rows.isNotEmpty()) saveRows(rows)
    }

    companion object {
        private fun tagOf(localName: String?, qName: String?): String =
            if (localName.isNullOrEmpty()) qName.orEmpty() else localName

        /** Sets the decoded [raw] text through the row's String setter named after [tag], or the field of that name. */
        @JvmStatic
        fun setField(item: Any, tag: String, raw: String) {
            val value = AppUtils.decodeBase64Lenient(raw)
            val setter = item.javaClass.methods.firstOrNull {
                it.name.equals("set$tag", ignoreCase = true) && it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == String::class.java
            }
            if (setter != null) setter.invoke(item, value) else applyExtraField(item, tag, value)
        }

        /**
         * Stores [rows] (created or replaced by id), each marked with the conference's event and
         * client ids when the entity has those columns.
         */
        @JvmStatic
        fun saveAll(context: Context, conference: Conference?, rows: List<Any>) {
            val helper = DatabaseHelper.getInstance(context)
            for (group in rows.groupBy { it.javaClass }) {
                @Suppress("UNCHECKED_CAST")
                val dao = helper.daoFor(group.key as Class<Any>)
                dao.callBatchTasks {
                    for (row in group.value) {
                        if (conference != null) {
                            stamp(row, "setAppEventID", conference.eventId)
                            stamp(row, "setAppClientID", conference.clientId)
                        }
                        dao.createOrUpdate(row)
                    }
                }
            }
        }

        private fun stamp(row: Any, setterName: String, value: String?) {
            row.javaClass.methods.firstOrNull {
                it.name == setterName && it.parameterTypes.size == 1 && it.parameterTypes[0] == String::class.java
            }?.invoke(row, value)
        }
    }
}
