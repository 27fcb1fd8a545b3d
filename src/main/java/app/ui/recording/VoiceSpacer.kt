package app.ui.recording

import androidx.compose.runtime.Composable
import app.kds.ticket.ScreenComponents

@Composable
public fun VoiceSpacer(height: Float) {
    // This draws the state indicator, and height is forwarded unchanged as its only input.
    ScreenComponents.StateIndicator(height)
}
