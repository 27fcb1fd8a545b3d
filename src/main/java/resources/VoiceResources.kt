package resources

typealias VoiceResources = voicestrings.VoiceResources
