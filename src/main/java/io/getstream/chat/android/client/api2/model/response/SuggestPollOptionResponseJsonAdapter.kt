/*
 * Reads and writes SuggestPollOptionResponse as a JSON object with a "duration" string and a
 * "poll_option" object. Each key's value goes to its own Moshi adapter, both resolved in the
 * constructor. Both keys are mandatory on read, and unrecognised keys are skipped. Writing emits
 * exactly these two keys in a fixed order.
 */
package io.getstream.chat.android.client.api2.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.getstream.chat.android.client.api2.model.dto.DownstreamOptionDto
import com.squareup.moshi.internal.Util as JsonErrors

class SuggestPollOptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestPollOptionResponse>() {
    /**
     * Index order here drives the when in fromJson: 0 is duration, 1 is poll_option.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "poll_option")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "duration")

    private val downstreamOptionDtoAdapter: JsonAdapter<DownstreamOptionDto> = moshi.adapter(DownstreamOptionDto::class.java, emptySet(), "poll_option")

    override fun toString(): String = "GeneratedJsonAdapter(SuggestPollOptionResponse)"

    override fun fromJson(reader: JsonReader): SuggestPollOptionResponse {
        reader.beginObject()
        var duration: String? = null
        var poll_option: DownstreamOptionDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A string value is required; a JSON null for duration fails immediately.
                0 -> duration = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("duration", "duration", reader)

                1 -> poll_option = downstreamOptionDtoAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("poll_option", "poll_option", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned. For
                    // {"duration":"x","meta":{},"poll_option":{}} only meta is discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key was absent the matching missingProperty error is raised. Duration is
        // checked first, so when both are missing it is the one reported.
        return SuggestPollOptionResponse(
        duration = duration ?: throw JsonErrors.missingProperty("duration", "duration", reader),
        poll_option = poll_option ?: throw JsonErrors.missingProperty("poll_option", "poll_option", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestPollOptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written duration first, then poll_option, regardless of input order.
        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)
        writer.name("poll_option")
        downstreamOptionDtoAdapter.toJson(writer, value.poll_option)
        writer.endObject()
    }
}
