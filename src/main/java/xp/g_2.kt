package xp

/** The outcome of a call: f_2 on success, e_2 with the cause on failure. */
sealed class g_2
