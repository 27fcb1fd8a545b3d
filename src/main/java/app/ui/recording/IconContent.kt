package app.ui.recording

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import voicestrings.VoiceResources

@Composable
internal fun IconContent(
    resources: VoiceResources,
    kind: Int
) {
    // Kind 0 draws the close icon and any other value draws the send icon. Callers here pass 0 and
    // 1.
    when (kind) {
        0 -> Icon(Icons.Filled.Close, resources.closeDescription)
        else -> Icon(Icons.AutoMirrored.Filled.Send, resources.sendDescription)
    }
}
