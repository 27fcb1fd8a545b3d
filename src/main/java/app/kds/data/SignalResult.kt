package app.kds.data

/**
 * Outcome of sending a signal.
 */
data class SignalResult(
    val success: Boolean = true,
    val deliveryStatus: String = "success",
    val signalPath: String? = null,
    val errorMessage: String? = null,
)
