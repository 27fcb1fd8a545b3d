/*
 * Exercises region lookup (instance metadata, a config file profile and a chain of sources),
 * config value conversion, retry classification, JSON value writing, hardware key editing and the
 * order board view model, all under Robolectric. Three tests reach their subject through `ref`,
 * which wraps a receiver in a CallbackAdapter whose last argument picks the behavior: the same
 * StringConverter throws with case 2 but returns null with case 6. The view model test first goes
 * through `loaded`, so its filter changes act on a state already past Loading.
 */
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package app.region

import aws.smithy.kotlin.runtime.retries.policy.RetryErrorType
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.vallenor.AuthState
import app.vallenor.OrderBoardViewModel
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import aws.smithy.kotlin.runtime.util.TestPlatformProvider
import conversion.StringConverter
import errors.ClientFailure
import errors.FailureMetadata
import errors.FaultParty
import kotlinx.coroutines.runBlocking
import metadata.MetadataClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retry.ErrorClassifier
import retry.RetryDecision
import serialization.ValueSerializer
import service.ServiceFailure

@RunWith(RobolectricTestRunner::class)
class RegionCallbacksTest {

    /** The view model first loads the device prefs into its state; actions come after that. */
    private fun loaded(viewModel: OrderBoardViewModel) = viewModel.apply {
        // Bounded wait: after ten seconds the loop just returns, leaving the later assertions to
        // catch a view model still in Loading.
        val until = System.currentTimeMillis() + 10_000
        while (loadStateFlow.value == AuthState.Loading && System.currentTimeMillis() < until) {
            // Running the looper delivers posted state updates; the short sleep gives off-main
            // work time to finish.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
    /**
     * Each pair becomes an entry of the second map and `files` fills the third; the first map
     * stays empty.
     */
    private fun env(vararg props: Pair<String, String>, files: Map<String, String> = emptyMap()) =
        TestPlatformProvider(emptyMap(), mapOf(*props), files)

    /**
     * Only the receiver and the final case number vary between call sites; every other argument is
     * fixed.
     */
    private fun ref(receiver: Any?, case: Int) = CallbackAdapter(1, receiver, Any::class.java, "f", "f()V", 0, case)

    @Test
    fun regionComesFromInstanceMetadataOnceAndNotWhenDisabled() = runBlocking {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("eu-west-1"))
            // The client is lazy so the test can later tell whether resolution ever built it.
            val provider = RegionProvider(lazy { MetadataClient(server.url("/").toString()) }, env())
            assertEquals("eu-west-1", provider.resolveRegion())
            assertEquals("eu-west-1", provider.resolveRegion())
            // Two lookups but one request: the provider keeps the first answer.
            assertEquals(1, server.requestCount)
            assertEquals("/latest/meta-data/placement/region", server.takeRequest().path)
            provider.close()

            val client = lazy { MetadataClient(server.url("/").toString()) }
            // With the disable flag set, resolution returns null without touching the lazy client,
            // so it is never created.
            assertNull(RegionProvider(client, env("aws.disableEc2Metadata" to "true")).resolveRegion())
            assertFalse(client.isInitialized())
        }
    }

    @Test
    fun profileRegionAndTheChainOfSources() = runBlocking {
        // The prod header carries a trailing comment and its region line has no spaces, so both
        // forms must parse.
        val config = "[default]\nregion = us-east-2\n[profile prod] # live\nregion=eu-central-1\n"
        val files = mapOf("/cfg" to config)
        assertEquals("eu-central-1", loadRegionTask(env("aws.configFile" to "/cfg", "aws.profile" to "prod", files = files))())
        // Without a profile property the default section answers.
        assertEquals("us-east-2", loadRegionTask(env("aws.configFile" to "/cfg", files = files))())
        val unknown = object : RegionSource {
            override suspend fun resolveRegion(): Any? = loadRegionTask(env("aws.configFile" to "/cfg", "aws.profile" to "staging", files = files))()
        }
        // A profile absent from the file yields null rather than the default section's region.
        assertNull(RegionResolver(unknown).resolveRegion())
        val known = object : RegionSource {
            override suspend fun resolveRegion(): Any? = "ap-south-1"
        }
        // The resolver asks sources in order and returns the first non-null answer: the staging
        // source gives null, so ap-south-1 wins.
        assertEquals("ap-south-1", RegionResolver(unknown, known).resolveRegion())
    }

    @Test
    fun configValuesParseStrictlyOrLeniently() {
        val modes = StringConverter(listOf("legacy", "standard", "adaptive"))
        // Matching ignores case and returns the stored spelling.
        assertEquals("standard", ref(modes, 2)("Standard"))
        // Case 6 is the lenient form: an unknown value yields null, while case 2 throws for the
        // same input.
        assertNull(ref(modes, 6)("eu-nowhere-1"))
        assertThrows(IllegalArgumentException::class.java) { ref(modes, 2)("eu-nowhere-1") }
    }

    @Test
    fun retryStrategiesDecideInOrder() {
        val policy = ErrorClassifier()
        fun decide(e: Throwable) = policy.evaluate(Result.failure(e))
        assertEquals(RetryDecision(RetryErrorType.ServerSide), decide(ServiceFailure("503", FailureMetadata(true, FaultParty.Server))))
        // Neither server nor client: the base hints decide.
        assertEquals(RetryDecision(RetryErrorType.Throttling), decide(ServiceFailure("429", FailureMetadata(true, throttling = true, transient = true))))
        assertEquals(RetryDecision(RetryErrorType.ClientSide), decide(ClientFailure("io", FailureMetadata(true))))
        // With the first flag false the same failure type ends retrying instead of giving
        // ClientSide.
        assertEquals(RetryDirective.TerminateAndFail, decide(ClientFailure("bad", FailureMetadata(false))))
        // An exception outside the service and client failure types is not retried.
        assertEquals(RetryDirective.TerminateAndFail, decide(IllegalStateException()))
    }

    @Test
    fun jsonValuesAreWrittenRawOrQuoted() {
        val serializer = ValueSerializer()
        ref(serializer, 18)(true)
        ref(serializer, 19)("a\"b\n\u0001")
        ref(serializer, 20)(1.5)
        // Worked: true and 1.5 are written raw, the string is quoted with its quote, newline and
        // control character escaped, and no separator goes between values.
        assertEquals("true\"a\\\"b\\n\\u0001\"1.5", serializer.toString())
    }

    @Test
    fun hardwareKeysTypeAndDelete() {
        val values = ArrayList<String>()
        // Starts from text ab with both 32-bit halves of the packed range set to 2, so typed text
        // lands after b; only `editable` varies.
        fun input(editable: Boolean): g0.i0_2 {
            // lateinit because the change callback assigns back to the handler it belongs to, so
            // the variable must exist before construction.
            lateinit var handler: g0.i0_2
            // The owner keeps each new value, as a recomposition would.
            handler = g0.i0_2(
                g0.v0_2(null, null), i1.v_2(i1.AnnotatedText("ab"), (2L shl 32) or 2L, null), editable, i0.K_2(),
                { it }, null, g0.DeadKeyCombiner(), g0.KeyMapping(), { values += it.a.W; handler.c = it },
            )
            return handler
        }
        val field = input(true)
        // Each press wraps an ACTION_DOWN event and dispatches it through case 24; the Boolean
        // reports whether the key was handled.
        fun press(handler: g0.i0_2, key: Int) = ref(handler, 24)(N0.b_2(KeyEvent(KeyEvent.ACTION_DOWN, key)))
        assertEquals(true, press(field, KeyEvent.KEYCODE_C))
        assertEquals(true, press(field, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(true, press(field, KeyEvent.KEYCODE_DEL))
        // Trace: C at the caret after b gives abc; DPAD_LEFT moves the caret back before c and
        // reports abc again; DEL then removes b, giving ac.
        assertEquals(listOf("abc", "abc", "ac"), values)
        // A read-only field takes no text and no deletion.
        val readOnly = input(false)
        assertEquals(false, press(readOnly, KeyEvent.KEYCODE_C))
        assertEquals(false, press(readOnly, KeyEvent.KEYCODE_DEL))
        // The refused presses reported nothing, so the list still holds the three earlier values.
        assertEquals(3, values.size)
    }

    @Test
    fun boardFiltersGoThroughTheViewModel() {
        val viewModel = loaded(OrderBoardViewModel(ApplicationProvider.getApplicationContext()))
        viewModel.setLocationFilter("LOC1")
        viewModel.toggleStation("grill")
        viewModel.toggleStation("bar")
        // Toggling grill twice removes it again, so only bar remains.
        viewModel.toggleStation("grill")
        // Lets posted updates reach uiStateFlow before it is read.
        ShadowLooper.idleMainLooper()
        val state = viewModel.uiStateFlow.value
        assertEquals("LOC1", state.locationFilter)
        assertEquals(setOf("bar"), state.stationIds)
        viewModel.setLocationFilter(null)
        assertNull(viewModel.uiStateFlow.value.locationFilter)
        // The test adds no tickets, so the list is empty after the filter is cleared.
        assertTrue(viewModel.uiStateFlow.value.tickets.isEmpty())
    }
}
