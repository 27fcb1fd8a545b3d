package app.kds

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Writes the current time into the clock state once a second while in composition
@Composable
fun ClockTicker(clock: MutableState<Long>) {
    // Keyed on Unit, so the loop starts once and stops only when leaving composition.
    LaunchedEffect(Unit) {
        while (true) {
            clock.value = System.currentTimeMillis()
            delay(1000)
        }
    }
}
