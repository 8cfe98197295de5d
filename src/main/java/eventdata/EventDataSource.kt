package eventdata

import app.sync.queue.OrmDataStore

/** The stored data of one event: the table [store] it is read from and the event's id. */
class EventDataSource(val store: OrmDataStore, val eventId: String?)
