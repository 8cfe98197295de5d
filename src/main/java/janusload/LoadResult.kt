package janusload

/** The outcome of a Janus load, handed to JanusLoadActivity.handleLoadResult. */
class LoadResult(@JvmField val data: Any?)
