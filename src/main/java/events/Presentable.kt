package events

/** Posted when the data of download option [dataType] has downloaded. */
class Presentable(@JvmField val dataType: Int)
