package workrequest

import androidx.work.g_2

/** What a work request will run with: its input. */
class WorkSpecRecord(@JvmField var input: g_2? = null)
