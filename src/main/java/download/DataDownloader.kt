package download

/**
 * One step of an event-data download. A chained downloader asks its parent [isReady] and, if so,
 * runs the parent's [canContinue], which performs that step and answers whether it succeeded.
 */
interface DataDownloader {
    fun canContinue(): Boolean

    fun isReady(): Boolean
}
