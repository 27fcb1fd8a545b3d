/*
 * Covers ResourceHolder built through its other constructors, each standing in for a library
 * helper: styled attributes, a notification builder, a child helper with hidden views, an adapter
 * helper with pooled update ops, a view model store, a deep link request, thread-local, state and
 * locale pieces, a listener registry, an encoder, transport context and factory, a proxy selector,
 * engine config and header middleware. The tests reach internal slots by casting primary,
 * secondary or tertiary, and several seed those slots before calling the method under test.
 */
package app.support

import A4.CallContext
import A4.InstallOperation
import A4.OperationOwner
import B4.RequestBuilder
import D5.Bucket
import E1.ObjectPool
import G4.StepContext
import H4.Scheme
import I4.Endpoint
import M6.Encoder
import M6.EncodingException
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0
import androidx.test.core.app.ApplicationProvider
import app.kds.ticket.Message
import app.source.UpdateOp
import app.ui.StateWriteCase
import d4.Wrapper
import e1.FontCallback
import e7.Source
import net.jalvovia.HeadersBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import u5.Encoding
import u5.Priority
import v4.Engine
import v4.InitState
import v4.ProxyConfig
import v4.ProxyDefaults
import x0.ValueRegistry
import x1.NotificationAction
import x1.NotificationBuilder
import x5.DeliveryContext
import x5.DeliveryRuntime
import java.util.Locale

class ResourceHolderLibraryKindsTest : StateWriteCase() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun typedArrayReadsColorsAndRefusesNonFonts() {
        val holder = ResourceHolder.obtainStyledAttributes(context, null, intArrayOf(android.R.attr.textColorPrimary), 0, 0)
        // textColorPrimary resolves to a colour state list, so slot 0 reads as colours.
        assertNotNull(holder.getColorStateList(0))
        var failure = 0
        val callback = object : FontCallback() {
            override fun onFontRetrieved(typeface: Typeface) {}
            override fun onFontRetrievalFailed(reason: Int) {
                failure = reason
            }
        }
        // A colour list is an XML resource without a font-family tag.
        assertNull(holder.getFont(0, Typeface.NORMAL, callback))
        assertEquals(-3, failure)
        // Hands the attribute array back once all reads are done.
        holder.recycleArray()
    }

    @Test
    fun notificationIsCopiedIntoThePlatformBuilder() {
        val builder = NotificationBuilder(context, "orders")
        builder.contentTitle = "Ticket 12"
        builder.actions.add(NotificationAction(null, "Bump", null).apply { iconResId = android.R.drawable.ic_input_add })
        builder.invisibleActions.add(NotificationAction(null, "Later", null))
        val holder = ResourceHolder(builder)
        val notification = (holder.primary as Notification.Builder).build()
        assertEquals("orders", notification.channelId)
        assertEquals("Ticket 12", notification.extras.getCharSequence(Notification.EXTRA_TITLE))
        // Only the visible action lands in actions; the invisible one goes to the car extensions.
        val action = notification.actions.single()
        assertEquals(android.R.drawable.ic_input_add, action.getIcon().resId)
        // The action never set this flag, yet it reads true.
        assertTrue(action.extras.getBoolean("android.support.action.showsUserInterface"))
        val car = (holder.tertiary as Bundle).getBundle("android.car.EXTENSIONS")!!
        // Invisible actions sit under invisible_actions, one bundle per action keyed by its index
        // as a string.
        assertEquals("Later", car.getBundle("invisible_actions")!!.getBundle("0")!!.getCharSequence("title"))
    }

    @Test
    fun childHelperSkipsHiddenChildren() {
        val parent = FrameLayout(context)
        val views = List(4) { View(context).also(parent::addView) }
        val holder = ResourceHolder(Wrapper(0, parent))
        (holder.secondary as Bucket).set(0)
        (holder.tertiary as ArrayList<Any?>).add(views[0])
        // With views[0] marked hidden through bit 0 and the hidden list, filtered counts and
        // indexes skip it: 3 children, index 0 is views[1] and index 2 is views[3].
        assertEquals(3, holder.getChildCount())
        assertSame(views[1], holder.getChildAt(0))
        assertSame(views[3], holder.getChildAt(2))
        // Index 3 is past the three visible children, so the offset is -1.
        assertEquals(-1, holder.getOffset(3))
        assertSame(views[0], holder.getUnfilteredChildAt(0))
        // The unfiltered calls still see all four views, the hidden one included.
        assertEquals(4, holder.getUnfilteredChildCount())
        assertTrue(holder.toString().endsWith("hidden list:1"))
    }

    @Test
    fun adapterHelperReleasesOpsAndAdjustsForPostponedOps() {
        val holder = ResourceHolder(object : Source {
            override fun describe() = "adapter"
        })
        val op = UpdateOp(UpdateOp.UPDATE, 0, 1, "payload")
        holder.releaseAll(mutableListOf(op))
        // Releasing clears the payload before the op goes back to the pool.
        assertNull(op.payload)
        // The pool hands back the same released instance rather than a new one.
        assertSame(op, (holder.primary as ObjectPool).acquire())

        (holder.tertiary as ArrayList<Any?>).addAll(listOf(UpdateOp(UpdateOp.ADD, 0, 2, null), UpdateOp(UpdateOp.REMOVE, 5, 1, null)))
        // Worked, with a postponed ADD of 2 at 0 and REMOVE of 1 at 5: position 1 shifts past the
        // two added items to 3.
        assertEquals(3, holder.adjustPosition(1, 0))
        // Position 3 shifts to 5, which the REMOVE deletes, so -1 comes back.
        assertEquals(-1, holder.adjustPosition(3, 0))
        // With 1 as the second argument the same position 3 comes back unchanged.
        assertEquals(3, holder.adjustPosition(3, 1))
    }

    class First : f0_2() {
        /**
         * Lets the test see that a replaced model was cleared.
         */
        var cleared = false
        override fun onCleared() {
            cleared = true
        }
    }

    class Second : f0_2()

    @Test
    fun viewModelProviderReusesOrReplaces() {
        val factory = object : i0_2 {
            // Every model is built by reflection through its no-argument constructor, which both
            // nested classes have.
            override fun a(modelClass: Class<*>) = modelClass.getDeclaredConstructor().newInstance() as f0_2
        }
        val holder = ResourceHolder(k0(), factory, ViewModelExtras())
        val first = holder.getViewModel(First::class, "key") as First
        /**
         * The same key and class return the stored model.
         */
        assertSame(first, holder.getViewModel(First::class, "key"))
        assertTrue(holder.getViewModel(Second::class, "key") is Second)
        /**
         * A different class under the same key replaces the stored model and clears the old one.
         */
        assertTrue(first.cleared)
        // Without a factory only a stored model of the class can be returned.
        assertThrows(NullPointerException::class.java) { ResourceHolder(k0(), null, ViewModelExtras()).getViewModel(First::class, "key") }
    }

    @Test
    fun deepLinkRequestNamesItsParts() {
        val holder = ResourceHolder(Intent(Intent.ACTION_VIEW, Uri.parse("kds://ticket/12")))
        // The uri and action appear as name=value pairs inside the braces.
        assertEquals("NavDeepLinkRequest{ uri=kds://ticket/12 action=android.intent.action.VIEW }", holder.toString())
    }

    @Test
    fun composePieces() {
        val local = ResourceHolder(9)
        local.setThreadValue("main")
        var seen: Any? = "unset"
        Thread {
            local.setThreadValue("worker")
            seen = local.getThreadValue()
        }.apply { start(); join() }
        assertEquals("worker", seen)
        // Each thread keeps its own value.
        assertEquals("main", local.getThreadValue())
        Thread { seen = local.getThreadValue() }.apply { start(); join() }
        // A fresh thread that set nothing reads null.
        assertNull(seen)

        val parentState = mutableStateOf<Any?>("a")
        val parent = ResourceHolder(parentState, null, "a", 6)
        val child = ResourceHolder(mutableStateOf<Any?>("b"), parent)
        // Neither state has changed yet, so the child is unmodified.
        assertFalse(child.isModified())
        parentState.value = "c"
        // Changing only the parent's state makes the child report modified.
        assertTrue(child.isModified())

        val locales = ResourceHolder(30)
        val before = LocaleList.getDefault()
        val first = locales.getLocaleList()
        // While the default is unchanged, the same LocaleList instance comes back.
        assertSame(first, locales.getLocaleList())
        try {
            LocaleList.setDefault(LocaleList(Locale.FRANCE))
            // A new default is picked up on the next call.
            assertEquals("fr-FR", locales.getLocaleList().localeList[0].toLanguageTag())
        } finally {
            // Restores the process-wide default so later tests see the original locales.
            LocaleList.setDefault(before)
        }

        val registry = ValueRegistry()
        val keep = C7.Producer { 1 }
        val drop = C7.Producer { 2 }
        registry.providers["count"] = mutableListOf(keep, drop)
        ResourceHolder(registry, "count", drop, 0).removeListener()
        // Only the given producer is removed; keep stays.
        assertEquals(listOf(keep), registry.providers["count"])
        ResourceHolder(registry, "count", keep, 0).removeListener()
        // Removing the last producer drops the key entirely.
        assertFalse(registry.providers.containsKey("count"))
    }

    @Test
    fun protobufEncoderUsesTheRegisteredEncoder() {
        val holder = ResourceHolder(3)
        holder.register(Message::class.java, Encoder { _, context -> context.stream.write(byteArrayOf(8, 1)) })
        // The registered encoder's bytes are the whole output.
        assertArrayEquals(byteArrayOf(8, 1), holder.encode(Message()))
        // A type with no registered encoder fails to encode.
        assertThrows(EncodingException::class.java) { ResourceHolder(3).encode(Message()) }
    }

    @Test
    fun transportContextAndFactory() {
        assertEquals("cct", ResourceHolder("cct", null, Priority.DEFAULT, 0).build().backendName)
        val missing = assertThrows(IllegalStateException::class.java) { ResourceHolder(null, null, null, 0).build() }
        // Every missing required property is named in the message, separated by spaces.
        assertEquals("Missing required properties: backendName priority", missing.message)

        val delivery = DeliveryContext("cct", null, Priority.DEFAULT)
        val factory = ResourceHolder(setOf(Encoding("proto")), delivery, DeliveryRuntime(), 0)
        // The created transport carries the factory's own delivery context.
        assertSame(delivery, factory.createTransport(Encoding("proto")) { ByteArray(0) }.context)
        // An encoding outside the factory's set is refused.
        assertThrows(IllegalArgumentException::class.java) { factory.createTransport(Encoding("json")) { ByteArray(0) } }
    }

    @Test
    fun proxySelectorFollowsBypassRules() {
        val keys = listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts")
        // Sets the standard http proxy properties: host, port and bypass patterns separated by a
        // pipe.
        keys.zip(listOf("proxy.local", "3128", "*.internal|localhost:8080")).forEach { (k, v) -> System.setProperty(k, v) }
        try {
            val selector = ResourceHolder(16)
            val proxy = ProxyConfig.Http("http://proxy.local:3128")
            // A host matching no bypass pattern goes through the proxy.
            assertEquals(proxy, selector.resolve(Endpoint(Scheme.plain, "api.example.com")))
            // *.internal matches db.internal, so it connects directly.
            assertEquals(ProxyDefaults.direct, selector.resolve(Endpoint(Scheme.plain, "db.internal")))
            assertEquals(ProxyDefaults.direct, selector.resolve(Endpoint(Scheme.plain, "localhost", 8080)))
            // The localhost bypass entry names port 8080, so port 80 still uses the proxy.
            assertEquals(proxy, selector.resolve(Endpoint(Scheme.plain, "localhost", 80)))
            // Only http properties are set, so the secure scheme connects directly.
            assertEquals(ProxyDefaults.direct, selector.resolve(Endpoint(Scheme.secure, "api.example.com")))
        } finally {
            // Clears the properties so other tests in the JVM see no proxy.
            keys.forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun engineConfigKeepsTheGivenEngine() {
        val config = ResourceHolder(17)
        // Without an explicit engine each call returns the same default target.
        assertSame(config.createEngine().target, config.createEngine().target)
        val engine = Engine()
        config.setEngineCallback(engine)
        assertEquals(InitState.INITIALIZED, config.tertiary)
        // Setting the callback initializes the given engine and marks the state INITIALIZED.
        assertTrue(engine.initialized)
        assertSame(engine, config.createEngine().target)
        config.setEngineCallback(null)
        assertEquals(InitState.EXPLICIT_ENGINE, config.tertiary)
        // Clearing it switches to EXPLICIT_ENGINE and a different engine comes back.
        assertNotSame(engine, config.createEngine().target)
    }

    @Test
    fun headerMiddlewareAppendsSetsAndDefaults() {
        val middleware = ResourceHolder(23)
        (middleware.secondary as HeadersBuilder).entriesByName["Accept"] = mutableListOf("json")
        (middleware.primary as HeadersBuilder).entriesByName["X-Id"] = mutableListOf("1")
        (middleware.tertiary as HeadersBuilder).entriesByName.putAll(mapOf("X-Id" to mutableListOf("0"), "User-Agent" to mutableListOf("kds")))
        val operation = InstallOperation(OperationOwner())
        middleware.install(operation)
        val request = RequestBuilder()
        request.headers.setAll(listOf("text"), "Accept")
        // Running the mutate step applies the three builders to the request headers.
        operation.owner.phases.run(CallContext(request), StepContext("mutate"))
        // Trace: Accept starts as text and json is appended; X-Id is set to 1; User-Agent kds is
        // added while the X-Id 0 from the third builder is skipped as X-Id is already present. So
        // secondary appends, primary sets and tertiary only fills missing names.
        assertEquals(
            mapOf("Accept" to listOf("text", "json"), "X-Id" to listOf("1"), "User-Agent" to listOf("kds")),
            request.headers.values
        )
    }
}
