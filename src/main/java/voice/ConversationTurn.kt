/*
 * Serializable conversation turn that pairs a role string with its content text.
 */
package voice

import kotlinx.serialization.Serializable

@Serializable
data class ConversationTurn(
    val role: String,
    val content: String
)
