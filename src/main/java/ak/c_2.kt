package ak

/** Supplies the current access token. */
interface c_2 {
    fun d(): String
}
