// Stand-in for the Stream Chat client's DownstreamOptionDto, written from this app's calls.
package io.getstream.chat.android.client.api2.model.dto;

import java.util.Objects;

/**
 * A poll option as the chat service sends it ({"id": ..., "text": ...}). Plain Java, so Moshi's
 * built-in field reader parses it without a dedicated adapter.
 */
public final class DownstreamOptionDto {
    public final String id;
    public final String text;

    public DownstreamOptionDto(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownstreamOptionDto)) return false;
        DownstreamOptionDto other = (DownstreamOptionDto) o;
        return Objects.equals(id, other.id) && Objects.equals(text, other.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, text);
    }

    @Override
    public String toString() {
        return "DownstreamOptionDto(id=" + id + ", text=" + text + ")";
    }
}
