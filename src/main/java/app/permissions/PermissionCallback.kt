package app.permissions

/** Told whether storage permission was granted. */
interface PermissionCallback {
    fun onStoragePermissionDenied()

    fun onPermissionGranted()
}
