package app.background

/** A source of per-namespace components (the remote config of "firebase", ...). */
interface Presentable {
    /** The component for [namespace], created on first use. */
    fun getForNamespace(namespace: String): Any?
}
