package boothevents

import com.velnevio.mydefaultpname.booths.BoothData

/** Posted on the event bus after a booth row changed (e.g. its bookmark), so lists and maps redraw it. */
class BoothUpdated(@JvmField val booth: BoothData)
