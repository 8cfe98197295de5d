package app.booth.list

import com.velnevio.mydefaultpname.booths.BoothData

/** Posted on the event bus when a booth was changed and saved, so lists showing it refresh. */
class BoothUpdatedEvent(@JvmField val booth: BoothData)
