package session

import java.io.File

/**
 * The files a native crash session left: its session, device, metadata, app and OS files, and
 * [nativeCore], the native crash data when there is one: an app.common.CallbackDispatcher made
 * with (minidump file, exit info record).
 */
class SessionFiles(
    @JvmField val nativeCore: Any?,
    @JvmField val sessionFile: File?,
    @JvmField val deviceFile: File?,
    @JvmField val metadataFile: File?,
    @JvmField val appFile: File?,
    @JvmField val osFile: File?
)
