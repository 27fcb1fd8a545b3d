/*
 * Unit-tests DelegateHolder in the roles its constructor arguments select: proxy authenticator,
 * auth-option resolver, read channel over an okio source, remote-call writers, barcode accessors,
 * menu and hover callbacks, child-bounds helper, camera and session failure callbacks, emoji
 * helper and scope map. One more test covers the listener of ProcessLifecycleOwnerCopy. Each test
 * builds its role around small fakes or Robolectric views and asserts on what those objects record
 * or expose, so the tests share nothing beyond the Robolectric application.
 */
package androidx.lifecycle

import tasks.TaskSource
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import android.graphics.Point
import android.graphics.Rect
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.D_2
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.k0
import androidx.camera.core.impl.m0_2
import androidx.fragment.app.MenuDispatch
import androidx.fragment.app.T_2
import app.holder2.TypedHolder
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import camera.CameraCoordinator
import camera.CameraInfo
import camera.CameraRuntime
import camera.RuntimeState
import camera.SessionController
import camera.SessionOpener
import camera.SessionOpenerImpl
import camera.SessionState
import config.AuthOptions
import config.ClientConfig
import core.FailureInfo
import encoding.EncodedValue
import keys.AttributeKeys
import kotlinx.coroutines.runBlocking
import layout.ChildLayout
import layout.ItemLayoutParams
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import menulisteners.ToolbarItemListener
import okhttp3.Credentials
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payloads.PrimaryRequest
import payloads.SecondaryRequest
import proxy.Selected
import remote.PrimaryClient
import remote.PrimaryService
import remote.SecondaryClient
import remote.SecondaryService
import resolution.ResolveRequest
import resolution.ResolveState
import scatter.ScopeSet
import scatter.ScopeTable
import shared.BarcodeRecord
import tasks.CompletionSource
import url.Endpoint
import url.LoginInfo
import url.Parameters
import url.PathParts
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DelegateHolderTest {
    /**
     * A getter, so every access fetches the application that Robolectric set up for the current
     * test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun proxyLoginAnswersABasicChallengeOnceWithTheSelectedLogin() {
        // Records every endpoint passed to the selector, so the test can check the key the lookup
        // saw.
        val seen = ArrayList<Endpoint>()
        val login = LoginInfo(EncodedValue("cook", "cook"), EncodedValue("s3cret", "s3cret"))
        val proxy = Endpoint(net.Scheme("http", 80), "proxy", 3128, PathParts(emptyList(), false), Parameters(emptyMap()), login, null)
        // The selector offers the proxy only for port 8080; any other port gets null and so no
        // credentials.
        val auth = DelegateHolder { endpoint -> seen += endpoint; if (endpoint.port == 8080) Selected(proxy) else null }
        // Builds a 407 for url whose Proxy-Authenticate names the given scheme; sent, when given,
        // is put on the request as the Proxy-Authorization already tried.
        fun challenge(url: String, scheme: String, sent: String? = null) = Response.Builder()
            .request(Request.Builder().url(url).apply { if (sent != null) header("Proxy-Authorization", sent) }.build())
            .protocol(Protocol.HTTP_1_1).code(407).message("Proxy Authentication Required")
            .header("Proxy-Authenticate", "$scheme realm=\"kitchen\"").build()

        val answer = auth.authenticate(null, challenge("http://orders.test:8080/list?x=1", "Basic"))
        assertEquals(Credentials.basic("cook", "s3cret"), answer!!.header("Proxy-Authorization"))
        // The selector sees the host but not the /list path, whose segments are dropped from the
        // endpoint.
        assertEquals("orders.test", seen[0].host.toString())
        assertTrue(seen[0].path.segments.isEmpty())
        // Once the request already carries the same credentials, the authenticator returns null,
        // so a refused login is not retried in a loop.
        assertNull(auth.authenticate(null, challenge("http://orders.test:8080/", "Basic", answer.header("Proxy-Authorization"))))
        // Scheme matching is case-sensitive here: lowercase basic gets no answer, while OkHttp's
        // preemptive pseudo-challenge does.
        assertNull(auth.authenticate(null, challenge("http://orders.test:8080/", "basic")))
        assertTrue(auth.authenticate(null, challenge("http://orders.test:8080/", "OkHttp-Preemptive")) != null)
        // Port 9090 gets no proxy from the selector, so nothing is answered.
        assertNull(auth.authenticate(null, challenge("http://orders.test:9090/", "Basic")))
    }

    @Test
    fun authOptionsAreLookedUpByTheRequestsKeyWithDefaultsForUnknownKeys() {
        // sigv4 maps to an ordered option list; the second list is the fallback for any key not in
        // the map.
        val resolver = DelegateHolder(ClientConfig(AuthOptions(mapOf("sigv4" to listOf("sigv4", "anonymous")), listOf("anonymous"))))
        val state = object : ResolveState {}
        // The lookup key travels in the request's attributes under OPTION_KEY.
        fun request(key: String) = ResolveRequest(mutableAttributes().also { it[AttributeKeys.OPTION_KEY] = key })
        assertEquals(listOf("sigv4", "anonymous"), resolver.resolve(request("sigv4"), state))
        // bearer is absent from the map, so the default list comes back.
        assertEquals(listOf("anonymous"), resolver.resolve(request("bearer"), state))
    }

    @Test
    fun anOkioSourceIsReadAsAChannelUntilExhausted() = runBlocking {
        // The source holds the 10 bytes of ticket #41.
        val channel = DelegateHolder(Buffer().writeUtf8("ticket #41"))
        val sink = Buffer()
        // A request for 6 gets exactly 6 and leaves 4, so the channel is still open for reading.
        assertEquals(6L, channel.read(sink, 6))
        assertFalse(channel.isClosedForRead)
        // A limit of 100 returns only the 4 bytes left; after that read, the exhausted source
        // marks the channel closed.
        assertEquals(4L, channel.read(sink, 100))
        assertEquals("ticket #41", sink.readUtf8())
        assertTrue(channel.isClosedForRead)
    }

    @Test
    fun remoteCallsWriteTheTaskBinderAndRequestAndTheServiceCompletesTheTask() {
        val calls = ArrayList<Triple<Int, Int, String?>>()
        // Fake service: checks the interface token, reads the callback binder, logs the
        // transaction code and the int and string that follow, then fires a one-way transaction 1
        // at the callback carrying the int 0.
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("test.Service")
                val callback = data.readStrongBinder()
                calls += Triple(code, data.readInt(), data.readString())
                Parcel.obtain().apply { writeInt(0); setDataPosition(0) }.also { callback.transact(1, it, null, IBinder.FLAG_ONEWAY) }
                return true
            }
        }
        val primary = object : PrimaryRequest {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString("scan")
        }
        val secondary = object : SecondaryRequest {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString("close")
        }
        val first = CompletionSource()
        // The holder built with 4 writes the callback binder and the primary request and sends
        // them as transaction 2; the one built with 5 below sends the secondary request as
        // transaction 3.
        DelegateHolder(4, primary).accept(PrimaryClient(PrimaryService(service, "test.Service")), first)
        val second = CompletionSource()
        DelegateHolder(5, secondary).accept(SecondaryClient(SecondaryService(service, "test.Service")), second)
        assertEquals(listOf(Triple(2, 1, "scan"), Triple(3, 1, "close")), calls)
        // Both tasks are already complete here because the fake calls the callback inside its own
        // transaction.
        assertTrue(first.task.isSuccessful && second.task.isSuccessful)

        // Built from 15 alone, the holder wraps a second holder that in turn wraps a TaskSource;
        // complete() reaches through both and finishes that task.
        val waiting = DelegateHolder(15)
        waiting.complete()
        assertTrue(((waiting.delegate as DelegateHolder).delegate as TaskSource).task.isComplete)
    }

    @Test
    fun barcodeAccessorsReadTheRecordAndBoundTheCorners() {
        // Corners (10,20), (50,5) and (30,40) give left 10, top 5, right 50 and bottom 40, the
        // smallest and largest x and y.
        val code = DelegateHolder(7, BarcodeRecord(256, arrayOf(Point(10, 20), Point(50, 5), Point(30, 40)), "KDS-41", 8))
        assertEquals(Rect(10, 5, 50, 40), code.boundingBox())
        assertEquals(256, code.formatCode())
        assertEquals("KDS-41", code.rawText())
        assertEquals(8, code.valueKind())
        // Without corner points there is no bounding box.
        assertNull(DelegateHolder(7, BarcodeRecord(1, null, null, 0)).boundingBox())
    }

    /**
     * Records close calls and the flags of each performed item, in order, for the menu and hover
     * tests.
     */
    private class Menu : MenuModel {
        val log = ArrayList<String>()
        override fun close(allMenusAreClosing: Boolean) { log += "close" }
        override fun performItemAction(item: MenuEntry, flags: Int): Boolean { log += "perform $flags"; return true }
    }

    @Test
    fun menuCallbacksReachTheToolbarsProvidersAndTheActionMenuViewsCallback() {
        val prepared = ArrayList<MenuModel>()
        val toolbar = Toolbar(context)
        // The provider records each menu it receives and claims only item 7.
        toolbar.F0.b += T_2(object : MenuDispatch {
            override fun s(menu: MenuModel) { prepared += menu }
            override fun itemSelected(item: MenuItem) = item.itemId == 7
        })
        val view = ActionMenuView(context)
        val item = { id: Int -> org.robolectric.fakes.RoboMenuItem(id) }
        val menu = Menu()
        // Before the view's z0 is set, even item 7 is not handled.
        assertFalse(DelegateHolder(17, view).onItemSelected(menu, item(7)))
        view.z0 = ToolbarItemListener(toolbar)
        // Through the ToolbarItemListener, the view role reaches the toolbar's provider, which
        // accepts 7 and refuses 8.
        assertTrue(DelegateHolder(17, view).onItemSelected(menu, item(7)))
        assertFalse(DelegateHolder(17, view).onItemSelected(menu, item(8)))
        // The toolbar's own role does not pass item selection to the provider.
        assertFalse(DelegateHolder(18, toolbar).onItemSelected(menu, item(7)))

        val changed = ArrayList<MenuModel>()
        view.u0 = object : MenuCallback {
            override fun onItemSelected(menu: MenuModel, item: MenuItem) = false
            override fun onModeChange(menu: MenuModel) { changed += menu }
        }
        // The view role forwards mode changes to the callback set on u0.
        DelegateHolder(17, view).onModeChange(menu)
        assertEquals(listOf<MenuModel>(menu), changed)
        // With no presenter showing a pending menu, the toolbar role prepares nothing; after W.s0
        // gets one with showPending set, the same call hands the menu to the provider once.
        DelegateHolder(18, toolbar).onModeChange(menu)
        toolbar.W.s0 = ActionMenuPresenter().apply { showPending = true }
        DelegateHolder(18, toolbar).onModeChange(menu)
        assertEquals(listOf<MenuModel>(menu), prepared)
    }

    @Test
    fun hoverPerformsTheItemAfter200msClosingTheNextMenuUnlessTheHoverEnds() {
        // The popup's handler runs on the main looper, which the test advances by hand.
        val popup = CascadingPopup(Handler(Looper.getMainLooper()))
        val (top, sub) = Menu() to Menu()
        // top is shown first and sub after it.
        popup.shownMenus += listOf(ShownMenu(top), ShownMenu(sub))
        val hover = DelegateHolder(11, popup)
        val item = object : MenuEntry {}
        // Nothing runs at 199 ms; at 200 ms sub is closed and top performs the item with flags 4.
        hover.onItemHoverEnter(top, item)
        shadowOf(Looper.getMainLooper()).idleFor(199, TimeUnit.MILLISECONDS)
        assertTrue(top.log.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf("close"), sub.log)
        assertEquals(listOf("perform 4"), top.log)

        // Hovering into sub and out again, then into a menu that is not shown, adds no further
        // close to sub even after a full second.
        hover.onItemHoverEnter(sub, item)
        hover.onItemHoverExit(sub, item)
        hover.onItemHoverEnter(Menu(), item)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf("close"), sub.log)
    }

    @Test
    fun boundsCallbackMeasuresChildrenOutsideInsetsAndMarginsAgainstThePadding() {
        val parent = object : android.view.ViewGroup(context) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
        }
        // Padding of 5 on the left and 7 on the right of a 120-wide parent gives parentStart 5 and
        // parentEnd 120 - 7 = 113.
        parent.setPadding(5, 0, 7, 0)
        val child = android.view.View(context)
        // The child carries 8 px margins and 4 px insets on each side.
        parent.addView(child, ItemLayoutParams(60, 10).apply { leftMargin = 8; rightMargin = 8; insets.set(4, 0, 4, 0) })
        parent.layout(0, 0, 120, 50)
        child.layout(40, 0, 100, 10)
        val bounds = DelegateHolder(13, ChildLayout(parent))
        assertSame(child, bounds.childAt(0))
        assertEquals(5, bounds.parentStart())
        assertEquals(113, bounds.parentEnd())
        // childStart subtracts the margin and inset from the child's left 40: 40 - 8 - 4 = 28;
        // childEnd adds them to its right 100: 100 + 8 + 4 = 112.
        assertEquals(28, bounds.childStart(child))
        assertEquals(112, bounds.childEnd(child))
    }

    @Test
    fun cameraConfigureCallbacksMoveTheStateAndDispatchSurfaceErrors() {
        val config = e0_2()
        val surface = Any()
        config.surfaces += surface
        val reset = ArrayList<e0_2>()
        // Collects every config handed to the reset listener registered on config.e.
        config.e += androidx.camera.core.impl.b0_2 { reset += it }
        val useCases = TypedHolder("0")
        (useCases.primary as LinkedHashMap<String, k0>)["preview"] = k0(config, object : m0_2 {}).apply { c = true }
        val camera = CameraRuntime(CameraCoordinator(1), useCases, CameraInfo("0"))
        val callback = DelegateHolder(24, camera)
        // onSuccess leaves an OPENED runtime as it is while operatingMode is unchanged, and moves
        // it to CONFIGURED once operatingMode is 2.
        camera.setState(RuntimeState.OPENED)
        callback.onSuccess(null)
        assertEquals(RuntimeState.OPENED, camera.state)
        camera.coordinator.operatingMode = 2
        callback.onSuccess(null)
        assertEquals(RuntimeState.CONFIGURED, camera.state)

        // A failure naming config's surface resets that config only when the main looper runs, so
        // the list is still empty right after the call.
        callback.onFailure(D_2("closed", surface))
        assertTrue(reset.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(config), reset)
        // A cancellation passes without throwing; the state is then set back to OPENED for the
        // access-error case.
        callback.onFailure(CancellationException())
        camera.setState(RuntimeState.OPENED)
        val error = android.hardware.camera2.CameraAccessException(android.hardware.camera2.CameraAccessException.CAMERA_ERROR)
        // A camera access error while OPENED is stored on the runtime as a FailureInfo with code 4
        // and the exception itself.
        callback.onFailure(error)
        assertEquals(FailureInfo(4, error), camera.failure)
    }

    @Test
    fun aFailedSessionOpenStopsTheOpenerAndClosesUnlessCancelled() {
        // Logs every stop request sent to the opener.
        val stops = ArrayList<String>()
        val session = SessionController(SessionOpener(object : SessionOpenerImpl {
            override fun stop(): Boolean { stops += "stop"; return true }
        }))
        session.state = SessionState.OPENING
        // A cancelled open still stops the opener but keeps the state at OPENING; the other
        // failure stops it too and releases the session, which gives two stops.
        DelegateHolder(25, session).onFailure(CancellationException())
        assertEquals(SessionState.OPENING, session.state)
        DelegateHolder(25, session).onFailure(IllegalStateException("no surface"))
        assertEquals(SessionState.RELEASED, session.state)
        assertEquals(listOf("stop", "stop"), stops)
    }

    @Test
    fun theEmojiHelperWatchesTheEditText() {
        // Initialises EmojiCompat with a config whose loader does nothing, before the helper is
        // built around the EditText.
        androidx.emoji2.text.EmojiCompat.init(object : androidx.emoji2.text.EmojiCompat.Config({ }) {})
        val text = EditText(context)
        assertTrue(DelegateHolder(text).delegate is EmojiEditTextHelper)
        // The helper installs an EmojiTextWatcher on the field, matched here by class name.
        assertTrue(shadowOf(text).watchers.any { it.javaClass.name == "androidx.emoji2.viewsintegration.EmojiTextWatcher" })
    }

    @Test
    fun scopeMapHoldsOneScopeBareAndMoreInASetUntilRemoved() {
        // Built from 21 alone, the holder keeps a ScopeTable as its delegate, which the assertions
        // below read directly.
        val map = DelegateHolder(21)
        val table = map.delegate as ScopeTable
        val (a, b) = "scope a" to "scope b"
        // Adding the same scope twice stores it once, and bare rather than wrapped in a set.
        map.add("key", a)
        map.add("key", a)
        assertSame(a, table["key"])
        // A second scope under key turns its value into a ScopeSet.
        map.add("key", b)
        map.add("other", b)
        assertTrue(table["key"] is ScopeSet)
        // remove answers whether the pair was present: true for key and a, false for a key never
        // added.
        assertTrue(map.remove("key", a))
        assertFalse(map.remove("missing", a))
        // removeScope drops b from every key, and keys left with nothing are removed, so the table
        // ends empty.
        map.removeScope(b)
        assertTrue(table.isEmpty())
    }

    @Test
    fun theCopysListenerTakesTheResumedStepFromAnActivity() {
        // The copy's lifecycle starts INITIALIZED and follows the activity only through the
        // listener attached to the report fragment below.
        val owner = ProcessLifecycleOwnerCopy()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()
        // Tag under which the activity's ReportFragment is found.
        val tag = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
        (activity.get().fragmentManager.findFragmentByTag(tag) as ReportFragment).setProcessListener(owner.initializationListener)
        assertEquals(Lifecycle.State.INITIALIZED, owner.lifecycle.currentState)
        // Starting and resuming the activity drives the copy's lifecycle to RESUMED.
        activity.start().resume()
        assertEquals(Lifecycle.State.RESUMED, owner.lifecycle.currentState)
    }
}
