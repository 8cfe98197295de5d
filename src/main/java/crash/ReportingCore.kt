package crash

import com.google.firebase.crashlytics.internal.settings.a_2

/** The crash reporter's core; it keeps the settings once they have loaded. */
class ReportingCore {
    @JvmField
    var settings: a_2? = null

    companion object {
        /** Called when the settings have loaded: the core uses them from then on. */
        @JvmStatic
        fun onSettingsLoaded(core: ReportingCore, settings: a_2) {
            core.settings = settings
        }
    }
}
