package o4

import app.common.WorkKey

/** Marks one start of the work [id]; stopping that start gives the token back. */
class WorkToken(@JvmField val id: WorkKey)
