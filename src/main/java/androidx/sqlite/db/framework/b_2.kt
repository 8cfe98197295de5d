package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteDatabase

/** Wraps one framework [SQLiteDatabase], kept in [b]. */
class b_2(@JvmField val b: SQLiteDatabase)
