package settings

/**
 * The settings read from the server: when they expire (epoch ms), the session and feature
 * settings, and the on-demand upload limits (rate per minute, backoff base and step in seconds).
 */
class SettingsResult(
    @JvmField val expiresAtMillis: Long,
    @JvmField val session: Any,
    @JvmField val features: Any,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int
) {
    fun isExpired(currentTimeMillis: Long): Boolean = expiresAtMillis < currentTimeMillis
}
