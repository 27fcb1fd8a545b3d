/*
 * Checks that findStatus sorts codes into their class and that isSuccess holds for 204 but not for
 * 301.
 */
package app.kds.ticket

import app.kds.ticket.HttpStatusUtils.findStatus
import app.kds.ticket.HttpStatusUtils.isSuccess
import net.jalvovia.HttpStatus
import net.jalvovia.HttpStatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpStatusUtilsTest {
    @Test
    fun codesFallIntoTheirClass() {
        assertEquals(HttpStatus.CLIENT_ERROR, HttpStatusCode(404).findStatus())
        assertTrue(HttpStatusCode(204).isSuccess())
        assertFalse(HttpStatusCode(301).isSuccess())
        // Code 99 lies below every class, so findStatus throws instead of returning a status.
        assertThrows(IllegalStateException::class.java) { HttpStatusCode(99).findStatus() }
    }
}
