package app.result

/** Told of the result a started screen returned. */
interface ActivityResultListener {
    fun onResult(o: Any?)
}
