package workrequest

/** What a work request will run with: its input, as work Data or as built input (g_2). */
class WorkSpecRecord(@JvmField var input: Any? = null)
