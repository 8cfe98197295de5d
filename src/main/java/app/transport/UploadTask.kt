package app.transport

/** A forced upload of events for the transport held in store.c. */
class UploadTask(@JvmField val store: Store) {
    class Store(@JvmField val c: Any?)
}
