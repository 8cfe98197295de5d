package platform

import legacy.BaseImpl

/** The implementation used from Android 7.0 (API 24) on. */
class NougatImpl : BaseImpl()
