package app.sync.queue

/** Marks a stored row as viewed (its viewed flag becomes "1") and saves it. Added for PosterDisplayActivity. */
fun OrmDataStore.markViewed(row: Any) {
    val setter = row.javaClass.methods.firstOrNull {
        it.name == "setViewed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == String::class.java
    } ?: return
    setter.invoke(row, "1")
    @Suppress("UNCHECKED_CAST")
    (m() as com.j256.ormlite.dao.Dao<Any, Any>).update(row)
}
