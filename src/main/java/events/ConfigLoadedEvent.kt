package events

import com.velnevio.mydefaultpname.config.ConfigInfo

/** Posted when an event's stored configuration has been read after a download (null when none is stored). */
class ConfigLoadedEvent(@JvmField val configInfo: ConfigInfo?)
