package plugins

/**
 * The app-wide holder of three services, set at start-up; getters answer null until a service
 * is set.
 */
class ServiceLocator {
    @Volatile
    private var primary: Any? = null

    @Volatile
    private var secondary: Any? = null

    @Volatile
    private var tertiary: Any? = null

    fun getPrimary(): Any? = primary

    fun getSecondary(): Any? = secondary

    fun getTertiary(): Any? = tertiary

    fun set(primary: Any?, secondary: Any?, tertiary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    companion object {
        @JvmField
        val instance = ServiceLocator()
    }
}
