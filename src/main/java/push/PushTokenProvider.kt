package push

/** The push service that issued a device token. */
enum class PushTokenProvider {
    FIREBASE,
    HUAWEI,
    XIAOMI,
    UNKNOWN,
}
