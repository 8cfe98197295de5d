package taskscreens

import com.velnevio.mydefaultpname.appusers.AppUser

/** A task (scavenger hunt) screen part: the screen hosting it and the app user it scans for. */
class TaskScreen(@JvmField val host: Any, @JvmField val account: AppUser)
