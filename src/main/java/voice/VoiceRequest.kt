/*
 * Body sent to the voice backend. It carries the transcript or audio together with menu, location,
 * locale, page and conversation context.
 */
package voice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the DEFAULT Json settings, fields still at their default values are left out of the
 * encoded JSON.
 */
@Serializable
@SerialName("com.cenaly.voice.VoiceRequest")
data class VoiceRequest(
    val transcript: String? = null,
    val audio: String? = null,
    val mimeType: String? = null,
    val menuData: List<CategoryCompact> = emptyList(),
    val locations: List<LocationCompact> = emptyList(),
    val locale: String = "en",
    val currentPage: String? = null,
    val conversationHistory: List<ConversationTurn> = emptyList(),
    val appContext: String? = null,
)
