package app.sync.queue

/** Marks a stored row as viewed (its viewed flag becomes "1") and saves it. */
fun OrmDataStore.markViewed(row: Any) {
    val setter = row.javaClass.methods.firstOrNull {
        it.name == "setViewed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == String::class.java
    } ?: return
    setter.invoke(row, "1")
    @Suppress("UNCHECKED_CAST")
    (m() as com.j256.ormlite.dao.Dao<Any, Any>).update(row)
}

/** The database helper (b), as BackgroundServiceWorkManager names it. */
val OrmDataStore.helper: Any?
    get() = b

/** The first row matching the filter (z with a ParamMap), or null. */
fun OrmDataStore.queryFirst(params: com.velnevio.mydefaultpname.presentations.ParamMap): Any? = z(params).firstOrNull()

/** Every row matching the filter (z with a ParamMap). */
fun OrmDataStore.query(params: com.velnevio.mydefaultpname.presentations.ParamMap): List<*> = z(params)

/** Inserts a new row (save). */
fun OrmDataStore.insert(row: Any) = save(row)
