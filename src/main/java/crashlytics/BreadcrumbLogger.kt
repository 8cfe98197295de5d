package crashlytics

import com.google.firebase.crashlytics.internal.common.a_2

/**
 * Takes breadcrumbs into the crash reporter's log: [core] holds the controller that writes the
 * log and the time the reporter started, which log timestamps count from.
 */
class BreadcrumbLogger(@JvmField val core: Core) {

    class Core(@JvmField val controller: a_2, @JvmField val startTime: Long)
}
