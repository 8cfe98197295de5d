package j4

/** Told the outcome of a runtime permission request. */
interface PermissionCallback {
    fun onPermissionDenied()

    fun onPermissionGranted()
}
