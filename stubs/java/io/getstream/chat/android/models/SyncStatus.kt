// Stand-in for the Stream Chat client's SyncStatus, written from this app's calls.
package io.getstream.chat.android.models

/** Whether a locally made change has reached the chat service. */
enum class SyncStatus {
    SYNC_NEEDED,
    IN_PROGRESS,
    COMPLETED,
    FAILED_PERMANENTLY,
}
