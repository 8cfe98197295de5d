package legacy

/** The implementation used below Android 7.0 (API 24). */
open class BaseImpl
