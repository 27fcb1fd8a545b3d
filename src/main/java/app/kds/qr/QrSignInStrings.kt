package app.kds.qr

/** The texts of the code sign-in screen, in AppLanguage's order. */
data class QrSignInStrings(
    val signInWithQr: String,
    val title: String,
    val cameraPermission: String,
    val grantPermission: String,
    val enterManually: String,
    val useCamera: String,
    val enterCode: String,
    val codeLabel: String,
    val pointCamera: String,
    val pinRequired: String,
    val invalidPin: String,
    val codeExpired: String,
    val invalidCode: String,
    val notConnected: String,
    val signInFailed: String,
)
