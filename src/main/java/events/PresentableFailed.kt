package events

/** Posted when the download of option [dataType] failed. */
class PresentableFailed(@JvmField val dataType: Int)
