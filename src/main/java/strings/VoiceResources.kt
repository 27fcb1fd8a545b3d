package strings

typealias VoiceResources = voicestrings.VoiceResources
