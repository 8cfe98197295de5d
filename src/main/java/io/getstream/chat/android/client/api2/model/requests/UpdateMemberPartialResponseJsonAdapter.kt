/*
 * Reads and writes UpdateMemberPartialResponse as a JSON object whose only required key,
 * "channel_member", holds a member delegated to a DownstreamMemberDto adapter obtained from Moshi.
 * Reading ignores any other key. A null or absent member raises an error instead of building the
 * response.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import com.squareup.moshi.internal.Util as JsonErrors

class UpdateMemberPartialResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateMemberPartialResponse>() {
    /**
     * The single name sits at index 0, which is the branch fromJson handles. Every other key
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_member")

    private val downstreamMemberDtoAdapter: JsonAdapter<DownstreamMemberDto> = moshi.adapter(DownstreamMemberDto::class.java, emptySet(), "channel_member")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateMemberPartialResponse)"

    override fun fromJson(reader: JsonReader): UpdateMemberPartialResponse {
        reader.beginObject()
        var channel_member: DownstreamMemberDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for the member is rejected here rather than treated as absent.
                0 -> channel_member = downstreamMemberDtoAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("channel_member", "channel_member", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value, nested objects included, are
                    // skipped so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The member stays null if the key never appeared, for example in {}, which fails here
        // after the object has been closed.
        return UpdateMemberPartialResponse(
        channel_member = channel_member ?: throw JsonErrors.missingProperty("channel_member", "channel_member", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateMemberPartialResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only the one key is written, so any unknown keys that were skipped on read are not
        // reproduced.
        writer.name("channel_member")
        downstreamMemberDtoAdapter.toJson(writer, value.channel_member)
        writer.endObject()
    }
}
