package voice

/** A voice report is a voice request: the same nine fields. */
typealias Report = VoiceRequest
