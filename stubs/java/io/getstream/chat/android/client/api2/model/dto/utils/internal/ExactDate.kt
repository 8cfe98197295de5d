// Stand-in for the Stream Chat client's ExactDate, written from this app's calls.
package io.getstream.chat.android.client.api2.model.dto.utils.internal

import java.util.Date

/** A date together with the exact text it was read from, so it can be written back unchanged. */
data class ExactDate(
    val date: Date,
    val rawDate: String,
)
