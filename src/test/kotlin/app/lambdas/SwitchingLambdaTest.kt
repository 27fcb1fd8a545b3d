package app.lambdas

import okhttp3.internal.http2.Settings
import androidx.compose.ui.geometry.Rect
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.kds.KdsSettings
import app.ui.StateWriteCase
import capture.CaptureBridge
import capture.CaptureHost
import capture.CaptureStatus
import capture.CaptureViewModel
import java.io.File
import java.io.IOException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.builtins.serializer
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Writer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/**
 * Calls SwitchingLambda with a receiver, a case number and an argument, one case per check:
 * settings and state toggles, submitting capture input, the data store file path, serialization
 * descriptor helpers, HTTP/2 listener callbacks, text field writes and a rect from coordinates.
 * Each test fixes the case number and compares what invoke returns or what it writes into the
 * objects passed in.
 */
class SwitchingLambdaTest : StateWriteCase() {
    @Test
    fun settingsToggleRowHandsOnTheFlippedSettings() {
        val seen = ArrayList<Any?>()
        val settings = KdsSettings(warnMinutes = 7, hideReady = false)
        // Case 24 passes on a copy of the settings with hideReady flipped and warnMinutes kept.
        SwitchingLambda({ s: Any? -> seen.add(s) }, 24, settings).invoke()
        assertEquals(listOf(KdsSettings(warnMinutes = 7, hideReady = true)), seen)
        val open = mutableStateOf<Any?>(true)
        // Case 22 sets the state to false and hands null to the callback.
        SwitchingLambda({ s: Any? -> seen.add(s) }, 22, open).invoke()
        assertEquals(null, seen.last())
        assertEquals(false, open.value)
    }

    @Test
    fun captureSubmitsImageAndTextToTheAssistant() {
        val sent = ArrayList<List<String?>>()
        // The submit function records text, audio and mime and answers "ok".
        val viewModel = CaptureViewModel { text, audio, mime -> sent.add(listOf(text, audio, mime)); "ok" }
        val bridge = CaptureBridge(CaptureHost(viewModel))
        // Case 28 sends the pair as the second and third values with no text. Case 29 sends text
        // alone.
        SwitchingLambda(bridge, 28, "aGk=" to "image/png").invoke()
        SwitchingLambda(bridge, 29, "two burgers").invoke()
        // The submissions run only once the main looper is idled.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(listOf(null, "aGk=", "image/png"), listOf("two burgers", null, null)), sent)
        assertEquals(CaptureStatus.Done, viewModel.state.value.status)
        assertEquals("two burgers", viewModel.state.value.text)
        bridge.host = null
        SwitchingLambda(bridge, 29, "dropped").invoke()
        // With the host cleared, case 29 drops its text and nothing more is sent.
        assertEquals(2, sent.size)
    }

    @Test
    fun dataStoreFileUnderTheAppFilesDir() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The file is built from the name as "datastore/<name>.preferences_pb" under filesDir.
        val file = SwitchingLambda(context, 10, Z1.b_2("settings")).invoke() as File
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), file)
    }

    enum class Size { Small, Large }

    @Test
    fun serializationDescriptorHelpers() {
        val enumDescriptor = SwitchingLambda(Z7.u_2(Size.values()), 11, "Size").invoke() as X7.e_2
        assertEquals(SerialKind.ENUM, enumDescriptor.kind)
        // Element names follow the enum constants in declaration order.
        assertEquals(listOf("Small", "Large"), (0 until enumDescriptor.d()).map { enumDescriptor.e(it) })

        // With this configuration, case 14 maps each lower-cased enum name to its index.
        val names = SwitchingLambda(enumDescriptor, 14, a8.c_2(a8.c_2.Configuration(n = true))).invoke()
        assertEquals(mapOf("small" to 0, "large" to 1), names)
        val snake = a8.w_2 { _, name -> name.lowercase() + "_x" }
        // Case 15 runs the naming strategy on each element name in order.
        assertEquals(listOf("small_x", "large_x"), (SwitchingLambda(enumDescriptor, 15, snake).invoke() as Array<*>).toList())

        val base = buildClassSerialDescriptor("Order") { element("id", String.serializer().descriptor) }
        val order = object : X7.e_2, SerialDescriptor by base {}
        // For the class descriptor the same configuration gives an empty map, while the naming
        // strategy maps "id_x" to 0.
        assertEquals(emptyMap<String, Int>(), SwitchingLambda(order, 14, a8.c_2(a8.c_2.Configuration(n = true))).invoke())
        assertEquals(mapOf("id_x" to 0), SwitchingLambda(order, 14, a8.c_2(a8.c_2.Configuration(namingStrategy = snake))).invoke())

        // Case 8 gives a descriptor with two elements, "type" and "value".
        val sealed = SwitchingLambda("Shape", 8, V7.d_2(Any::class, listOf(String.serializer()))).invoke() as SerialDescriptor
        assertEquals(listOf("type", "value"), sealed.elementNames.toList())
        val enumBuilt = SwitchingLambda("Size", 12, Z7.u_2(Size.values())).invoke() as SerialDescriptor
        // Case 12 names each element "Size.<constant>".
        assertEquals("Size.Large", enumBuilt.getElementDescriptor(1).serialName)
    }

    @Test
    fun http2ListenerFailureClosesTheStream() {
        val seen = ArrayList<Any>()
        // The listener records the settings it receives and throws for every new stream.
        val listener = object : l8.p_2.Listener() {
            override fun a(connection: l8.p_2, settings: Settings) {
                seen.add(settings)
            }

            override fun b(stream: l8.y_2) = throw IOException("refused")
        }
        val connection = l8.p_2(l8.p_2.Writer(Http2Writer(Buffer(), true)), listener, "peer")
        val received = Settings()
        // Case 20 hands the listener the Settings held in the ObjectRef.
        SwitchingLambda(connection, 20, kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = received }).invoke()
        assertEquals(listOf<Any>(received), seen)
        val stream = l8.y_2(3)
        // With case 21, the listener's IOException closes the stream with PROTOCOL_ERROR and keeps
        // the exception.
        SwitchingLambda(connection, 21, stream).invoke()
        assertEquals(ErrorCode.PROTOCOL_ERROR, stream.errorCode)
        assertEquals("refused", stream.errorException?.message)
    }

    @Test
    fun textFieldValueWrittenOnlyWhenChanged() {
        val first = i1.v_2(i1.AnnotatedText("ab"), 1L, null)
        val state = mutableStateOf<Any?>(first)
        // An equal value is not written: the state still holds the first instance. A value that
        // differs in the second argument is written.
        SwitchingLambda(i1.v_2(i1.AnnotatedText("ab"), 1L, null), 17, state).invoke()
        assertTrue(state.value === first)
        val moved = i1.v_2(i1.AnnotatedText("ab"), 2L, null)
        SwitchingLambda(moved, 17, state).invoke()
        assertTrue(state.value === moved)

        // The coordinates report (30, 20), and the rect comes out 30 wide and not empty.
        val rect = SwitchingLambda(null, 16, d0.g_2 { d0.g_2.Coordinates { app.kds.ticket.I3_2.a(30, 20) } }).invoke() as Rect
        assertEquals(30f, rect.width)
        assertFalse(rect.isEmpty)
    }
}
