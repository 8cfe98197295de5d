package hp

import io.getstream.log.IsLoggableValidator

/** A logger that says which priorities and tags it logs (isLoggable) and takes debug lines. */
interface StreamLogger : IsLoggableValidator {
    fun d(first: String, second: String)
}
