/*
 * handle trims the reply, takes its array from findArray, and for each object fills a MessageData
 * through setValue before creating or updating its row; all writes run inside one DAO batch task.
 */
package content

import callbacks.JsonResultHandler
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.messages.MessageData
import database.DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stores the event's new messages from the messages reply: a JSON array of message objects (or an
 * object holding one). Keys are matched to MessageData setters by name; a message already stored
 * keeps its viewed flag, a new one starts unviewed ("0").
 */
class MessageProcessor(@JvmField val conference: Conference) : JsonResultHandler {

    override fun handle(json: String, url: String): Boolean {
        // A reply with no array still counts as handled (true). Text that is not valid JSON throws
        // JSONException from findArray.
        val array = findArray(json.trim()) ?: return true
        val dao = DatabaseHelper.getInstance(EventScribeApplication.getInstance()).daoFor(MessageData::class.java)
        dao.callBatchTasks {
            for (i in 0 until array.length()) {
                // Array entries that are not objects are skipped.
                val item = array.optJSONObject(i) ?: continue
                val message = MessageData()
                for (key in item.keys()) {
                    val value = item.opt(key)
                    // Absent and JSON null values leave the message's field as it was.
                    if (value == null || value == JSONObject.NULL) continue
                    setValue(message, key, value)
                }
                // Set after the keys are applied, so an appEventID in the reply cannot replace the
                // event's id.
                message.appEventID = conference.eventId
                // An id of 0 skips the lookup, so the message starts unviewed. Any viewed value
                // from the reply is overwritten on the next line.
                val stored = if (message.id != 0) dao.queryForSameId(message) else null
                message.viewed = stored?.viewed ?: "0"
                dao.createOrUpdate(message)
            }
        }
        return true
    }

    /**
     * Searches at most two levels deep: the whole reply if it starts with '[', otherwise the first
     * root value, in keys() order, that is an array or is an object holding one.
     */
    private fun findArray(json: String): JSONArray? {
        if (json.startsWith("[")) return JSONArray(json)
        val root = JSONObject(json)
        for (key in root.keys()) {
            val value = root.opt(key)
            if (value is JSONArray) return value
            if (value is JSONObject) {
                for (inner in value.keys()) {
                    val nested = value.opt(inner)
                    if (nested is JSONArray) return nested
                }
            }
        }
        return null
    }

    private fun setValue(message: MessageData, key: String, value: Any) {
        // Takes the first public one-argument method whose name equals "set" plus the key,
        // ignoring case; "title" and "Title" both find setTitle. Keys with no such setter are
        // dropped.
        val setter = MessageData::class.java.methods.firstOrNull {
            it.name.equals("set$key", ignoreCase = true) && it.parameterTypes.size == 1
        } ?: return
        // Only String and int parameters are filled. Values that do not parse as an int, such as
        // "1.5", are skipped, and setters of other types are not called.
        when (setter.parameterTypes[0]) {
            String::class.java -> setter.invoke(message, value.toString())
            Int::class.javaPrimitiveType -> value.toString().toIntOrNull()?.let { setter.invoke(message, it) }
        }
    }
}
