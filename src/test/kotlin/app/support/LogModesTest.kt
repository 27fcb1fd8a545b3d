/*
 * Checks that a LogModes built from combined masks keeps that mask and prints every included mode
 * name joined by a pipe.
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Test

class LogModesTest {
    @Test
    fun combinedModesKeepEveryMaskAndName() {
        val combined = LogModes(LogModes.FIRST.mask or LogModes.THIRD.mask, 5)
        assertEquals(5, combined.mask)
        assertEquals("LogRequest|LogResponse", combined.toString())
        // A body mode includes its plain mode.
        assertEquals("LogRequest|LogRequestWithBody", LogModes(LogModes.SECOND.mask, 5).toString())
    }
}
