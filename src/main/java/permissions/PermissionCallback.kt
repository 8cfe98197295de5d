package permissions

/**
 * The work behind a runtime permission: onActionClicked runs it once the permission is granted,
 * runAction reports the refusal; getRequestCode is the request's code.
 */
interface PermissionCallback {
    fun onActionClicked()
    fun runAction()
    fun getRequestCode(): Int
}
