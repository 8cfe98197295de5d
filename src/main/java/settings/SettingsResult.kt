package settings

import app.ui.support.ImageTargetAction
import com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData

/**
 * Crash-reporting settings: valid until [expiresAtMillis]; [sessionData] holds the most custom
 * exception events per session and the most sessions kept; [featureFlagData] what is collected;
 * the on-demand upload rate, backoff base and backoff step (seconds).
 */
class SettingsResult(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: ImageTargetAction,
    @JvmField val featureFlagData: FeatureFlagData,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int
) {
    /** Whether the settings have expired at [currentTimeMillis]. */
    fun isExpired(currentTimeMillis: Long): Boolean = expiresAtMillis < currentTimeMillis
}
