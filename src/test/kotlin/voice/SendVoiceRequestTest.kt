/*
 * Sends transcripts through SendVoiceRequest against the backend started for each test. Each test
 * checks either the board command returned or the code of the AssistantException thrown. Signing
 * out in tearDown keeps sign-in state from carrying over to the next test.
 */
package voice

import app.auth.QrSessionRepository
import app.support.ResourceHolder
import backend.StandInBackend
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SendVoiceRequestTest {
    /**
     * This is a getter, so every request gets a fresh ResourceHolder over a new
     * QrSessionRepository.
     */
    private val services get() = ResourceHolder(QrSessionRepository(RuntimeEnvironment.getApplication()))
    private val menu = listOf(
        CategoryCompact("grill", "Grill", null, listOf(ItemCompact("burger", "Burger"), ItemCompact("kebab", "Kebab"), ItemCompact("cheese-burger", "Cheese burger"))),
    )

    @Before
    fun setUp() {
        StandInBackend.start()
    }

    @After
    fun tearDown() {
        runBlocking { Amplify.Auth.signOut() }
        StandInBackend.stop()
    }

    private fun send(transcript: String?) = runBlocking { SendVoiceRequest(services, VoiceRequest(transcript, menuData = menu)).invoke() }

    /**
     * Fails the test unless the block throws an AssistantException.
     */
    private fun code(block: () -> Unit) = (runCatching(block).exceptionOrNull() as AssistantException).code

    @Test
    fun transcriptBecomesABoardCommand() {
        runBlocking { Amplify.Auth.signIn("cook@kitchen.example", "grill-4-life") }
        val kebab = send("Bump the kebab please")
        // kebab matches one menu item, so the target names it directly.
        assertEquals(listOf("app_intent", "bump", "item:Kebab"), listOf(kebab.action, kebab.intent, kebab.target))
        val burgers = send("start burger")
        // burger matches both Burger and Cheese burger, so no target is chosen and both are
        // offered as candidates.
        assertNull(burgers.target)
        assertEquals(listOf("Burger", "Cheese burger"), burgers.candidates!!.map { it.itemName })
        assertEquals("order:41", send("complete order 41").target)
        assertEquals("No order 99", send("complete order 99").error)
    }

    @Test
    fun failuresHaveTheirCodes() {
        assertEquals("not_signed_in", code { send("recall") })
        runBlocking { Amplify.Auth.signIn("cook@kitchen.example", "grill-4-life") }
        // The backend refuses a null transcript with HTTP 400.
        assertEquals("backend_400", code { send(null) })
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"answer":"no action"}"""))
            server.start()
            // Sends requests to the mock server, whose reply lacks the expected command fields.
            System.setProperty("kds.backend", server.url("/").toString().removeSuffix("/"))
            assertEquals("bad_response", code { send("recall") })
        }
    }
}
