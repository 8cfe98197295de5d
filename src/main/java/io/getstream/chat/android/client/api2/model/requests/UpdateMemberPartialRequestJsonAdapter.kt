/*
 * Reads and writes UpdateMemberPartialRequest as a JSON object holding a "set" map and an "unset"
 * string list. fromJson walks the keys once, matches each against options and hands the value to a
 * nested Moshi adapter; those adapters are resolved once in the constructor. Both keys are
 * required when reading. toJson emits both keys.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import app.support.AppHelpers

class UpdateMemberPartialRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateMemberPartialRequest>() {
    /**
     * selectName returns a name's position in this list, so index 0 must stay "set" and 1 "unset"
     * to match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("set", "unset")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(AppHelpers.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java), emptySet(), "set")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(AppHelpers.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "unset")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateMemberPartialRequest)"

    override fun fromJson(reader: JsonReader): UpdateMemberPartialRequest {
        reader.beginObject()
        var set_: Map<String, Any>? = null
        var unset: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a repeated key just overwrites
                // the earlier value.
                0 -> set_ = mapOfStringAnyAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("set_", "set", reader)

                1 -> unset = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("unset", "unset", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is not consumed by selectName, so it is skipped before its
                    // value; for {"extra":1,"set":{},"unset":[]} only extra is dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so keys may come in any order and a missing
        // one is reported once the object is fully read.
        return UpdateMemberPartialRequest(
        set = set_ ?: throw JsonErrors.missingProperty("set_", "set", reader),
        unset = unset ?: throw JsonErrors.missingProperty("unset", "unset", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateMemberPartialRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, set before unset, whatever order the input used.
        writer.beginObject()
        writer.name("set")
        mapOfStringAnyAdapter.toJson(writer, value.set)
        writer.name("unset")
        listOfStringAdapter.toJson(writer, value.unset)
        writer.endObject()
    }
}
