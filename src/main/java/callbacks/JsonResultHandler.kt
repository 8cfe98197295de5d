package callbacks

/**
 * Takes a downloaded JSON document (with the URL it came from) and stores what it holds.
 * Returns whether the document was taken.
 */
interface JsonResultHandler {
    fun handle(json: String, url: String): Boolean
}
