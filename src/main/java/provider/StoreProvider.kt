package provider

import app.sync.queue.OrmDataStore

/** A table store paired with the table kind of the rows nested in its rows (e.g. countries, 21, and their states, 22). */
class StoreProvider(@JvmField val store: OrmDataStore, @JvmField val kind: Int)
