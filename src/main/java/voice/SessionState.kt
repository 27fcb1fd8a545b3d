package voice

/** Where a voice-assistant session stands. */
enum class SessionState { Idle, Listening, Processing, Confirming, Speaking, Error }
