package app.i18n

/** The texts of one display language, in the order LocaleStrings passes them. */
class AppLanguage(
    // Auth
    val signIn: String, val signOut: String,
    val email: String, val password: String,
    val authError: String,
    val signInWithQr: String, val qrTitle: String,
    val cameraPermission: String, val grantPermission: String,
    val enterManually: String, val useCamera: String,
    val enterCode: String, val codeLabel: String, val pointCamera: String,
    val pinRequired: String, val invalidPin: String,
    val codeExpired: String, val invalidCode: String, val notConnected: String,
    val signInFailed: String, val loginFailed: String, val nextStepRequired: String,
    // Connection
    val kdsConnected: String, val kdsDisconnected: String, val kdsConnecting: String, val kdsAuthFailed: String,
    // Filters
    val kdsLocationPlaceholder: String, val kdsLocation: String, val kdsStations: String,
    val stationsLabel: String, val allStationsLabel: String,
    // Header buttons
    val kdsAllDay: String, val kdsRecall: String, val kdsSettings: String, val soundOn: String, val soundOff: String,
    // Order channels
    val noTable: String, val dineIn: String, val delivery: String, val pickup: String,
    // Status labels
    val statusQueued: String, val statusPreparing: String, val statusReady: String, val statusCancelled: String,
    // Actions
    val start: String, val bump: String, val notesLabel: String, val loading: String,
    val itemFallback: String,
    // Empty state
    val kdsEmptyTitle: String, val kdsEmptySubtitle: String,
    // Recall
    val allDayEmptyText: String, val noRecallsLabel: String, val recallLabel: String, val bumpedLabel: String,
    // Settings
    val warnAfterLabel: String, val lateAfterLabel: String, val minutesSuffix: String, val hideReadyLabel: String,
    // Error
    val syncFailed: String,
) {
    /** The board's title, the same in every language. */
    val kdsTitle: String get() = "KDS"

    /** Shown for an order type other than dine-in, delivery and pickup: such an order has no table. */
    val orderTypeOther: String get() = noTable
}
