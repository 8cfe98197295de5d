package config

/** A stored file: its text, its bytes (null when absent) and its removal. */
interface ConfigProvider {
    fun readText(): String?

    fun readBytes(): ByteArray?

    fun delete()
}
