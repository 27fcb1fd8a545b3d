/*
 * Builds a KitchenFunctionAdapter through ref with a receiver and a kind, then calls it with one
 * argument. Each test shows what some kinds do: 0 applies settings to a loaded
 * OrderBoardViewModel, 1 parses log modes, 2 and 3 build message entries for each direction, 5 and
 * 6 reject bad input, and 7 builds defaults. The view model must finish loading its prefs before
 * kind 0 acts on it.
 */
package app.kitchen.ui

import androidx.test.core.app.ApplicationProvider
import app.exception.ConfigurationException
import app.kds.KdsSettings
import app.message.MessageFactory
import app.request.DefaultsBuilder
import app.request.DefaultsWrapper
import app.support.LogMode
import app.vallenor.AuthState
import app.vallenor.OrderBoardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KitchenFunctionAdapterTest {

    /** The view model first loads the device prefs into its state; actions come after that. */
    private fun loaded(viewModel: OrderBoardViewModel) = viewModel.apply {
        // Polls for up to 10 s, idling the main looper so the load can progress. At the deadline
        // it returns even if the state is still Loading.
        val until = System.currentTimeMillis() + 10_000
        while (loadStateFlow.value == AuthState.Loading && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
    /**
     * Only the receiver and the kind change between tests; the other constructor arguments are
     * fixed.
     */
    private fun ref(receiver: Any?, kind: Int) = KitchenFunctionAdapter(1, receiver, Any::class.java, "f", "f()V", 0, kind)

    @Test
    fun settingsReachTheBoard() {
        val viewModel = loaded(OrderBoardViewModel(ApplicationProvider.getApplicationContext()))
        val settings = KdsSettings(warnMinutes = 7, lateMinutes = 15, hideReady = true)
        // The settings end up unchanged in the board's UI state.
        ref(viewModel, 0)(settings)
        assertEquals(settings, viewModel.uiStateFlow.value.settings)
    }

    @Test
    fun logModesParseAndCombine() {
        // Outer spaces are trimmed and names match in any case. The result prints with canonical
        // names joined by "|", with mask 5.
        val mode = ref(null, 1)(" logrequest|LogResponse ") as LogMode
        assertEquals(5, mode.mask)
        assertEquals("LogRequest|LogResponse", mode.toString())
        // Only the whole string is trimmed, not each part, so " LogResponse" after the bar is
        // rejected and the message shows it with its leading space.
        val error = assertThrows(ConfigurationException::class.java) { ref(null, 1)("LogRequest| LogResponse") }
        assertTrue(error.message!!.startsWith("Log mode  LogResponse is not supported, should be one or more of: LogRequest, "))
        assertThrows(ConfigurationException::class.java) { ref(null, 1)("Verbose") }
    }

    @Test
    fun messageEntriesTakeTheirDirection() {
        val toClient: (Any?) -> Any? = { "c$it" }
        val toServer: (Any?) -> Any? = { "s$it" }
        val factory = MessageFactory(toClient, toServer, "clientCodec", "serverCodec")
        val entry = mapOf("k" to 1).entries.first()
        val client = ref(factory, 2)(entry) as app.message.MessageEntry
        val server = ref(factory, 3)(entry) as app.message.MessageEntry
        // The client entry takes toClient and decodes with the client codec. The server entry
        // takes toServer and swaps the two codecs.
        assertSame(toClient, client.transform)
        assertEquals(listOf("clientCodec", "serverCodec"), listOf(client.decoder, client.encoder))
        assertSame(toServer, server.transform)
        assertEquals(listOf("serverCodec", "clientCodec"), listOf(server.decoder, server.encoder))
    }

    @Test
    fun nullIsRejectedAndDefaultsAreBuiltFresh() {
        // Kind 5 throws on null and kind 6 throws when given a String.
        assertThrows(NullPointerException::class.java) { ref(null, 5)(null) }
        assertThrows(ClassCastException::class.java) { ref(null, 6)("x") }
        // Each run adds 3 to "retries", starting from 0 when it is absent. Both results hold 3 and
        // are different objects, so each call starts from a fresh builder; a shared one would
        // reach 6.
        val block: (DefaultsBuilder) -> Unit = { it.values["retries"] = (it.values["retries"] as Int? ?: 0) + 3 }
        val first = ref(null, 7)(block) as DefaultsWrapper
        val second = ref(null, 7)(block) as DefaultsWrapper
        assertEquals(mapOf("retries" to 3), first.defaults.values)
        assertEquals(first.defaults.values, second.defaults.values)
        assertNotSame(first.defaults, second.defaults)
    }
}
