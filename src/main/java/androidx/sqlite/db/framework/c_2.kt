package androidx.sqlite.db.framework

/** Holds the wrapper last made for an open database, so it is reused while the database stays the same. */
class c_2 {
    @JvmField
    var a: b_2? = null
}
