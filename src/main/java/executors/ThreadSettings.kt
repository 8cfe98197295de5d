package executors

import android.os.StrictMode

/** How a pool's threads run: their priority and, when set, their StrictMode thread policy. */
class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
