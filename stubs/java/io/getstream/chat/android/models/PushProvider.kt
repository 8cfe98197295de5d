// Stand-in for the Stream Chat client's PushProvider, written from this app's calls.
package io.getstream.chat.android.models

/** The push services a device token can belong to. */
enum class PushProvider(val key: String) {
    FIREBASE("firebase"),
    HUAWEI("huawei"),
    XIAOMI("xiaomi"),
    UNKNOWN("unknown"),
}
