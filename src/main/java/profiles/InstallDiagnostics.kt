package profiles

import java.io.Serializable

/** Told how installing the app's startup profile went: a result code, or a diagnostic. */
interface InstallDiagnostics {
    fun onResult(status: Int, data: Serializable?)

    fun onDiagnostic()
}
