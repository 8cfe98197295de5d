package push

/** A push token with the service that issued it; providerName tells apart several configs of one service. */
data class PushDeviceInfo(
    val token: String,
    val provider: PushTokenProvider,
    val providerName: String? = null,
)
