package breadcrumbs

import crashlytics.BreadcrumbLogger

/** A source of breadcrumbs for crash reports; it hands them to the logger registered here. */
interface BreadcrumbSource {
    fun register(handler: BreadcrumbLogger)
}
