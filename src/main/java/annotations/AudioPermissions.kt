package annotations

/**
 * Marks a service call whose result feeds the lead screens; it carries no value and Retrofit
 * ignores it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AudioPermissions
