package download

/** Refreshes data of the loaded event from the server. */
interface DataDownloader {
    /** Asks the server for the account's current details; true when they were loaded. */
    fun requestAccountUpdate(): Boolean

    /** True when the event's config is present, so a request can be built. */
    fun hasConfig(): Boolean
}
