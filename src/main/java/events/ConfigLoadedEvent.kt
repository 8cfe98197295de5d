package events

import com.velnevio.mydefaultpname.config.ConfigInfo

/** Posted when a signed-in event's config has been downloaded and stored. */
class ConfigLoadedEvent(@JvmField val configInfo: ConfigInfo?)
