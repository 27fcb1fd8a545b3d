/*
 * Adapts one object to many callback, reader and helper interfaces by storing a fixed role number
 * in type and the object that role acts on in delegate, both set by whichever constructor is used.
 * Each interface method casts delegate to the class its role expects, so the constructor and the
 * methods later called must agree. Some methods also branch on type to choose between two roles.
 * Roles include an okio-backed read channel, auth option lookup and proxy Basic authentication,
 * binder calls carrying a request parcel, menu and toolbar callbacks, a key-to-scopes table,
 * barcode accessors, camera configure results and app actions on an order board; the type 0
 * instance built by ProcessLifecycleOwnerCopy, with itself as delegate, forwards onResume to its
 * activityResumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import logging.Logger
import tasks.TaskSource
import aws.smithy.kotlin.runtime.net.Host
import okhttp3.Request
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import okhttp3.Challenge
import okhttp3.HttpUrl
import okhttp3.Headers
import okhttp3.Response
import okhttp3.Route
import okhttp3.Authenticator
import okio.Buffer
import okio.BufferedSource
import okio.Source
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.D_2
import androidx.camera.core.impl.b0_2
import androidx.camera.core.impl.e0_2
import androidx.fragment.app.T_2

import barcode.ScannedCode
import app.vallenor.OrderBoardViewModel
import buffer.Sources
import bytes.ByteSequence
import calls.RemoteCall
import camera.CameraRuntime
import camera.RuntimeState
import camera.SessionController
import camera.SessionOpenerImpl
import camera.SessionState
import channels.ReadChannel
import checks.Guard
import config.ClientConfig
import core.DispatchRunnable
import core.FailureInfo
import deferred.DeferredAction
import encoding.EncodedValue
import encoding.QueryEncoding
import fallback.FallbackHelper
import futures.ResultCallback
import helpers.AttributeLookup
import helpers.Entries
import intents.ActionResult
import intents.AppAction
import intents.Handled
import intents.Ignored
import intents.Rejected
import keys.AttributeKeys
import layout.BoundsCallback
import layout.ChildLayout
import layout.ItemLayoutParams
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import menulisteners.ToolbarItemListener
import app.kds.Ticket
import net.Scheme
import payloads.PrimaryRequest
import payloads.SecondaryRequest
import platform.PlatformHelper
import proxy.CredentialsSelector
import proxy.Selected
import remote.ParcelCodec
import remote.PrimaryClient
import remote.PrimaryService
import remote.SecondaryClient
import remote.SecondaryService
import remote.TaskBinder
import resolution.OptionResolver
import resolution.ResolveRequest
import resolution.ResolveState
import scatter.ScopeSet
import scatter.ScopeTable
import servicedata.ServiceData
import services.ServiceHost
import sessioncompat.HandlerExecutor
import sessioncompat.ModernSessionAccess
import sessionlegacy.LegacySessionAccess
import shared.BarcodeRecord
import shared.MainExecutors
import shared.Require
import support.HoverListener
import support.MenuClickHook
import tasks.CompletionSource
import textsupport.CharsetTable
import url.DecodedForm
import url.EncodedForm
import url.Endpoint
import url.LoginInfo
import url.ParametersBuilder
import url.PathParts

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

// One class serving many roles; `type` selects the role and `delegate` holds its target.
class DelegateHolder : ReadChannel, RemoteCall, OptionResolver, HoverListener, ScannedCode, MenuClickHook, MenuCallback, BoundsCallback, ResultCallback, Authenticator,
    ReportFragment.ActivityInitializationListener {

    /**
     * Fixed at construction. accept, onItemSelected, onModeChange, onSuccess and onFailure branch
     * on it, while the other methods assume their role without checking it.
     */
    val type: Int

    /**
     * Object the current role acts on. It stays null for the Boolean constructor, and a delegate
     * of the wrong class surfaces as a cast failure in whichever method is called.
     */
    var delegate: Any? = null

    /**
     * Creates a fresh delegate by role: a set, a weak map, a nested holder, a task source, a list
     * or a scope table; any other type gets a helper chosen by API level.
     */
    constructor(type: Int) {
        this.type = type
        // Type 15 wraps an DelegateHolder of type 16, whose delegate is a TaskHandle; complete() relies on
        // that nesting.
        delegate = when (type) {
            9 -> LinkedHashSet<Any>()
            12 -> WeakHashMap<Any, Any>()
            15 -> DelegateHolder(16)
            16 -> TaskSource()
            19 -> ArrayList<Any>()
            21 -> ScopeTable()
            else -> {
                if (Build.VERSION.SDK_INT >= 28) {
                    PlatformHelper(23)
                } else {
                    FallbackHelper(24)
                }
            }
        }
    }

    /**
     * Used for roles whose target already exists, such as the type 0 lifecycle listener created
     * with ProcessLifecycleOwnerCopy as delegate.
     */
    constructor(type: Int, delegate: Any?) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * The flag is not stored and delegate stays null, so only methods that never read delegate,
     * such as onCreate, work on such an instance.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Wraps the raw okio source in a buffered one so read and isClosedForRead can call
     * BufferedSource methods on it.
     */
    constructor(source: Source) {
        type = 3
        delegate = Sources.buffer(source)
    }

    /**
     * host is not kept; only the service data becomes the delegate.
     */
    constructor(host: ServiceHost, data: ServiceData, type: Int) {
        this.type = type
        delegate = data
    }

    /**
     * On API 28 and above the session is accessed directly; older versions pass the legacy access
     * a HandlerExecutor around handler.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        type = 27
        if (Build.VERSION.SDK_INT >= 28) {
            delegate = ModernSessionAccess(session, null)
        } else {
            delegate = LegacySessionAccess(session, HandlerExecutor(handler))
        }
    }

    constructor(text: EditText) {
        type = 2
        Require.notNull(text, "editText cannot be null")
        delegate = EmojiEditTextHelper(text)
    }

    /**
     * Type 6 serves resolve, which reads authOptions from this config.
     */
    constructor(config: ClientConfig) {
        type = 6
        delegate = config
    }

    /**
     * Type 20 serves handleAction.
     */
    constructor(viewModel: OrderBoardViewModel) {
        type = 20
        delegate = viewModel
    }

    /**
     * Type 29 serves authenticate.
     */
    constructor(selector: CredentialsSelector) {
        type = 29
        delegate = selector
    }

    /**
     * Looks up the option key in the config's byKey map and falls back to the defaults list when
     * no entry exists, so a key absent from byKey returns options.defaults.
     */
    override fun resolve(request: ResolveRequest, state: ResolveState): Any? {
        val key = AttributeLookup.get(request.attributes, AttributeKeys.OPTION_KEY) as String
        val options = (delegate as ClientConfig).authOptions
        val found = options.byKey[key]
        return (if (found == null) options.defaults else found) as List<*>
    }

    /**
     * OkHttp calls this after a proxy challenge. Returning null makes it give up, and returning a
     * request retries with that request.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // A request that already carries Proxy-Authorization was sent with credentials, so
        // returning null here stops a repeat of the same attempt.
        if ((request.headers as Headers).get("Proxy-Authorization") != null) {
            return null
        }
        val forms = ArrayList<Any>()
        Entries.put(forms, DecodedForm, QueryEncoding::encodableFromDecoded)
        Entries.put(forms, EncodedForm, QueryEncoding::encodableFromEncoded)
        val parameters = ParametersBuilder()
        val empty = EncodedValue.EMPTY
        val requestUrl = request.url as HttpUrl
        val scheme = requestUrl.scheme
        val port = requestUrl.port
        // Rebuilds the request URL as an Endpoint carrying the request's scheme, host and port
        // plus an empty login, for the selector to choose credentials against.
        val endpoint = Endpoint(
            Scheme(scheme, port),
            Host.parse(requestUrl.host),
            port,
            PathParts(forms.toList(), false),
            parameters.build(),
            LoginInfo(empty, empty),
            null
        )
        // Only a Selected result yields a login; any other selection ends authentication with
        // null.
        val selection = (delegate as CredentialsSelector).select(endpoint)
        val login = if (selection is Selected) selection.endpoint.login else null
        if (login == null) {
            return null
        }
        // Answers the first challenge whose scheme is okhttp-preemptive, compared
        // case-insensitively as OkHttp names its preemptive proxy challenge, or exactly Basic.
        // Other schemes are skipped, and no match returns null.
        for (challenge in response.challenges() as List<Challenge>) {
            val challengeScheme = challenge.scheme.lowercase(Locale.ROOT)
            if (challengeScheme != "okhttp-preemptive" && challenge.scheme != "Basic") {
                continue
            }
            val builder = request.newBuilder()
            val username = login.user.decoded
            val password = login.secret.decoded
            // Basic credentials: base64 of "username:password"
            val credentials = username + ":" + password
            // With an ASCII-compatible charset, user a and password b give a:b, which encodes to
            // YTpi, so the header reads Basic YTpi.
            val bytes = credentials.toByteArray(CharsetTable.BASIC_AUTH)
            builder.header("Proxy-Authorization", "Basic " + ByteSequence(bytes).base64())
            return builder.build()
        }
        return null
    }

    /**
     * Writes a TaskBinder wrapping the completion source first and the stored request after it, so
     * the receiving side reads them in that order. Type 4 uses the primary service with
     * transaction code 2; every other type uses the secondary service with code 3.
     */
    override fun accept(client: Any?, source: Any?) {
        when (type) {
            4 -> {
                val primaryClient = client as PrimaryClient
                val completion = source as CompletionSource
                val binder = TaskBinder(completion, 0)
                val service = primaryClient.q() as PrimaryService
                val request = delegate as PrimaryRequest
                Guard.notNull(request)
                val parcel = service.obtainData()
                parcel.writeStrongBinder(binder)
                ParcelCodec.writeParcelable(parcel, request)
                service.transact(parcel, 2)
            }
            else -> {
                val secondaryClient = client as SecondaryClient
                val completion = source as CompletionSource
                val binder = TaskBinder(completion, 2)
                val service = secondaryClient.q() as SecondaryService
                val request = delegate as SecondaryRequest
                Guard.notNull(request)
                val parcel = service.obtainData()
                parcel.writeStrongBinder(binder)
                ParcelCodec.writeParcelable(parcel, request)
                service.transact(parcel, 3)
            }
        }
    }

    /**
     * Only type 17 handles selection: it reports true when the ActionMenuView's z0 is set and the
     * toolbar's F0.a returns true for the item. Every other type reports false.
     */
    override fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return when (type) {
            17 -> {
                val listener = (delegate as ActionMenuView).z0
                listener != null && ((listener as ToolbarItemListener).toolbar as Toolbar).F0.a(item)
            }
            else -> false
        }
    }

    /**
     * Type 17 forwards to the ActionMenuView's u0 when present. Otherwise the delegate is a
     * Toolbar, and each entry of F0.b receives s(menu) unless W.s0 exists and reports a show
     * pending.
     */
    override fun onModeChange(menu: MenuModel) {
        when (type) {
            17 -> {
                val callback = (delegate as ActionMenuView).u0
                callback?.onModeChange(menu)
            }
            else -> {
                val toolbar = delegate as Toolbar
                val presenter = toolbar.W.s0
                if (presenter == null || !presenter.isShowPending()) {
                    for (provider in toolbar.F0.b) {
                        (provider as T_2).a.s(menu)
                    }
                }
            }
        }
    }

    /**
     * Records value under key, keeping a single value bare and promoting to a ScopeSet once a
     * second distinct instance arrives. Adding A then B under k stores a set of A and B; adding A
     * twice keeps the bare A.
     */
    fun add(key: Any?, value: Any?) {
        val map = delegate as ScopeTable
        val index = map.findInsertIndex(key)
        val inserting = index < 0
        val stored: Any? = if (inserting) null else map.values[index]
        var newValue = value
        // Identity, not equals, decides whether the new value duplicates the stored one.
        if (stored != null) {
            if (stored is ScopeSet) {
                stored.add(value)
                newValue = stored
            } else if (stored !== value) {
                val set = ScopeSet()
                set.add(stored)
                set.add(value)
                newValue = set
            } else {
                newValue = stored
            }
        }
        if (inserting) {
            // a negative index encodes the free slot as its complement
            val slot = index.inv()
            // For index -4 the slot is 3. The key is written only on insertion, because an
            // existing key keeps its slot and only its value changes.
            map.keys[slot] = key
            map.values[slot] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    /**
     * Does nothing; of the listener callbacks, only onResume reaches the process owner.
     */
    override fun onCreate() {
    }

    /**
     * Does nothing, like onCreate.
     */
    override fun onStart() {
    }

    // Type 0 is the process lifecycle owner's listener: an activity's resume is its resumed step.
    override fun onResume() {
        (delegate as ProcessLifecycleOwnerCopy).activityResumed()
    }

    /**
     * Completes the TaskSource held by the nested holder with a null result. On an instance not
     * built as type 15, the first cast fails.
     */
    fun complete() {
        ((delegate as DelegateHolder).delegate as TaskSource).setResult(null)
    }

    /**
     * Removes only messages tokened with this menu, which cancels the delayed action
     * onItemHoverEnter posted for it.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        (delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Width 400 with right padding 16 gives 384 as the end edge that children are placed against.
     */
    override fun parentEnd(): Int {
        val layout = delegate as ChildLayout
        return layout.width - layout.paddingRight()
    }

    /**
     * Turns an app action into ticket updates. A kind other than app_intent is Ignored, and a
     * missing command or an empty selection is Rejected. An unknown command is Ignored, but only
     * once a non-empty selection exists, and before any ticket changes.
     */
    fun handleAction(action: AppAction): ActionResult {
        val isAppIntent = action.kind == "app_intent"
        val ignored = Ignored
        if (!isAppIntent) {
            return ignored
        }
        val command = action.command ?: return Rejected("")
        val viewModel = delegate as OrderBoardViewModel
        val state = viewModel.uiStateFlow.value
        // recall acts only on the first entry of the recall list and ignores the target.
        if (command == "recall") {
            val entry = state.recall.firstOrNull() ?: return Rejected("")
            viewModel.recallTicket(entry)
            return Handled()
        }
        // fallback starts empty. The order branch replaces it with the first ticket when nothing
        // matches, while the item branch reuses it as its match list.
        var orders: List<*> = state.tickets
        var fallback: List<*> = emptyList<Any>()
        if (orders.isNotEmpty()) {
            val target = action.target
            // A null, blank or oldest target selects the first ticket, newest selects the last
            // ticket, and all keeps the whole list.
            if (target != null && !target.isBlank() && target != "oldest") {
                if (target == "newest") {
                    val last = orders.lastOrNull()
                    orders = if (last != null) listOf(last) else fallback
                } else if (target != "all") {
                    // Prefix tests are case-sensitive. Target order: #7 reduces to 7 and matches
                    // tickets whose headerNo is 7 or #7.
                    if (target.startsWith("order:", false)) {
                        val number = target.removePrefix("order:").trim().removePrefix("#")
                        val matches = ArrayList<Any?>()
                        for (order in orders) {
                            if ((order as Ticket).headerNo.removePrefix("#") == number) {
                                matches.add(order)
                            }
                        }
                        // An order number that matches nothing falls back to the first ticket
                        // instead of being rejected.
                        if (matches.isEmpty()) {
                            val first = orders.firstOrNull()
                            if (first != null) {
                                fallback = listOf(first)
                            }
                            orders = fallback
                        } else {
                            orders = matches
                        }
                    } else if (target.startsWith("item:", false)) {
                        // Target item: Fries reduces to fries and matches any ticket with an item
                        // named, say, Curly fries. No match leaves the list empty, which leads to
                        // Rejected.
                        val query = target.removePrefix("item:").trim().lowercase(Locale.ROOT)
                        val matches = ArrayList<Any?>()
                        fallback = matches
                        for (order in orders) {
                            val items = (order as Ticket).items
                            if (items.isEmpty()) {
                                continue
                            }
                            for (item in items) {
                                val name = item.name.lowercase(Locale.ROOT)
                                if (name.contains(query, false)) {
                                    matches.add(order)
                                    // One matching item is enough, and the break keeps a ticket
                                    // from being added twice.
                                    break
                                }
                            }
                        }
                        orders = fallback
                    } else {
                        // Any other target, such as one with an unknown prefix, selects the first
                        // ticket.
                        val first = orders.firstOrNull()
                        orders = if (first == null) fallback else listOf(first)
                    }
                }
            } else {
                val first = orders.firstOrNull()
                orders = if (first == null) fallback else listOf(first)
            }
        } else {
            orders = fallback
        }
        if (orders.isEmpty()) {
            return Rejected("")
        }
        // start_all and start both mark tickets preparing, and complete and bump both mark them
        // ready. Each selected ticket gets the update, so start_all acts only on the selection,
        // not on every ticket.
        for (order in orders as List<Ticket>) {
            when (command) {
                "start_all" -> viewModel.markPreparing(order)
                "complete" -> viewModel.markTicketReady(order)
                "bump" -> viewModel.markTicketReady(order)
                "start" -> viewModel.markPreparing(order)
                else -> return ignored
            }
        }
        return Handled()
    }

    /**
     * Left 100 with a left inset of 4 and a left margin of 8 gives 88, the outer start edge
     * including decoration and margin.
     */
    override fun childStart(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.left - (view.layoutParams as ItemLayoutParams).insets.left - layoutParams.leftMargin
    }

    /**
     * okio's exhausted() may block until a byte arrives or the source ends, so this check can wait
     * on the underlying source.
     */
    override val isClosedForRead: Boolean
        get() = (delegate as BufferedSource).exhausted()

    /**
     * For a ScopeSet, scope is removed from the set and the key goes once the set empties. A bare
     * value is removed only when it equals scope by equals, unlike the identity test in
     * removeScope. Returns whether anything was removed.
     */
    fun remove(key: Any?, scope: Any?): Boolean {
        val map = delegate as ScopeTable
        val stored = map.get(key)
        var removed = false
        if (stored == null) {
            return false
        }
        if (stored is ScopeSet) {
            val wasRemoved = stored.remove(scope)
            if (wasRemoved && stored.isEmpty()) {
                map.remove(key)
            }
            return wasRemoved
        }
        if (stored == scope) {
            map.remove(key)
            removed = true
        }
        return removed
    }

    /**
     * Scans every occupied slot and removes scope by identity from each entry. An entry is deleted
     * when its bare value is scope or its ScopeSet ends up empty.
     */
    fun removeScope(scope: Any?) {
        val map = delegate as ScopeTable
        val metadata = map.metadata
        // The final metadata word is never scanned, and lastGroup indexes the last word that is. A
        // size under 2 leaves nothing to scan.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // each group covers eight slots; skip it when none of them is in use
                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 slots for each group before the last and 7 for the last one: with
                    // group 2 and lastGroup 2, (0).inv() is -1, and ushr 31 yields 1.
                    val slots = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slots) {
                        // A metadata byte below 128 has its high bit clear, which marks a slot
                        // holding an entry. The shift by 8 below moves to the next slot's byte.
                        if ((word and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val value = map.values[index]
                            val matched: Boolean
                            // The set's elements use the same grouped metadata layout and are
                            // walked the same way.
                            if (value is ScopeSet) {
                                val elements = value.elements
                                val setMetadata = value.metadata
                                val setLastGroup = setMetadata.size - 2
                                if (setLastGroup >= 0) {
                                    var setGroup = 0
                                    while (true) {
                                        var setWord = setMetadata[setGroup]
                                        if ((setWord.inv() shl 7 and setWord and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            val setSlots = 8 - ((setGroup - setLastGroup).inv() ushr 31)
                                            for (setSlot in 0 until setSlots) {
                                                if ((setWord and 0xffL) < 128L) {
                                                    val elementIndex = (setGroup shl 3) + setSlot
                                                    // The comparison is by identity, so an equal but
                                                    // distinct object stays in the set.
                                                    if (elements[elementIndex] === scope) {
                                                        value.removeElementAt(elementIndex)
                                                    }
                                                }
                                                setWord = setWord shr 8
                                            }
                                            if (setSlots != 8) {
                                                break
                                            }
                                        }
                                        if (setGroup == setLastGroup) {
                                            break
                                        }
                                        setGroup++
                                    }
                                }
                                // An emptied set removes the whole entry, including a set that was
                                // already empty.
                                matched = value.isEmpty()
                            } else {
                                matched = value === scope
                            }
                            if (matched) {
                                map.removeValueAt(index)
                            }
                        }
                        word = word shr 8
                    }
                    // Only the last group has fewer than 8 slots, so the scan ends there.
                    if (slots != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    /**
     * The barcode accessors read fields of the BarcodeRecord delegate as they are; cornerPoints
     * returns the same array that boundingBox scans.
     */
    override fun formatCode(): Int {
        return (delegate as BarcodeRecord).format
    }

    /**
     * Builds the smallest rectangle holding every corner: corners (10,20), (50,25) and (48,70)
     * give Rect(10, 20, 50, 70). A null array gives null, while an empty array leaves all four
     * starting extremes in place.
     */
    override fun boundingBox(): Rect? {
        val points = (delegate as BarcodeRecord).corners
        if (points != null) {
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (index in points.indices) {
                val point = points[index]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            return Rect(left, top, right, bottom)
        }
        return null
    }

    override fun rawText(): String? {
        return (delegate as BarcodeRecord).raw
    }

    /**
     * Type 24 advances the runtime from OPENED to CONFIGURED only when the coordinator's
     * operatingMode is 2. In any other mode or state, and for every other type, success changes
     * nothing.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            24 -> {
                val camera = delegate as CameraRuntime
                if (camera.coordinator.operatingMode == 2 && camera.state == RuntimeState.OPENED) {
                    (delegate as CameraRuntime).setState(RuntimeState.CONFIGURED)
                }
            }
            else -> {
            }
        }
    }

    override fun valueKind(): Int {
        return (delegate as BarcodeRecord).kind
    }

    override fun cornerPoints(): Array<Point>? {
        return (delegate as BarcodeRecord).corners
    }

    /**
     * Cancels every pending hover action, then schedules one 200 ms later tokened by menu. With
     * shown menus A, B and C, hovering in B passes C as the next menu, and hovering in C passes
     * null.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val shown = popup.shownMenus
        val size = shown.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shown[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        // A menu that is not among the shown ones schedules nothing, though the pending actions
        // were already cleared above.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < shown.size) shown[index] as ShownMenu else null
        val action = DeferredAction(this, next, item, menu, 4)
        val time = SystemClock.uptimeMillis() + 200L
        popup.hoverHandler.postAtTime(action, menu, time)
    }

    /**
     * Returns okio's count of bytes moved into sink, or -1 once the source is exhausted.
     */
    override suspend fun read(sink: Buffer, limit: Long): Long {
        val read = (delegate as BufferedSource).read(sink, limit)
        return read
    }

    /**
     * Type 24 handles a failed camera configure; every other type handles a failed session open.
     */
    override fun onFailure(error: Throwable) {
        when (type) {
            24 -> {
                // A D_2 error is handled only by searching for an active case whose b() contains
                // its W; all other handling below is skipped for it.
                val surfaceClosed = error is D_2
                var matching: e0_2? = null
                if (surfaceClosed) {
                    val camera = delegate as CameraRuntime
                    val surface = (error as D_2).W
                    for (config in camera.useCases.getActiveCases() as Collection<e0_2>) {
                        if (config.b().contains(surface)) {
                            matching = config
                            break
                        }
                    }
                    if (matching != null) {
                        val runtime = delegate as CameraRuntime
                        val executor = MainExecutors.mainThread()
                        val listeners = matching.e
                        // Only the first entry of e is dispatched, on the main thread, together
                        // with the matching case; a case without entries posts nothing.
                        if (!listeners.isEmpty()) {
                            val listener = listeners[0] as b0_2
                            runtime.debugLog("Posting surface closed", Throwable())
                            executor.execute(DispatchRunnable(listener, matching))
                            return
                        }
                    }
                    return
                }
                // A cancellation is only logged and leaves the state alone.
                if (error is CancellationException) {
                    (delegate as CameraRuntime).debugLog("Unable to configure camera cancelled", null)
                } else {
                    val state = (delegate as CameraRuntime).state
                    val opened = RuntimeState.OPENED
                    // Other errors move an OPENED runtime through changeState with FailureInfo(4,
                    // error) before logging. Access and timeout errors then get a log line, and
                    // other errors get none here.
                    if (state == opened) {
                        (delegate as CameraRuntime).changeState(opened, FailureInfo(4, error), true)
                    }
                    if (error is CameraAccessException) {
                        (delegate as CameraRuntime).debugLog("Unable to configure camera due to " + error.message, null)
                    } else if (error is TimeoutException) {
                        Logger.debug(
                            "Camera2CameraImpl",
                            "Unable to configure camera " + (delegate as CameraRuntime).info.cameraId + ", timeout!"
                        )
                    }
                }
            }
            else -> {
                // Under session.lock the opener is always stopped. A warning is logged and the
                // session closed only when its state is OPENING, CLOSED or RELEASING and the error
                // is not a cancellation.
                val session = delegate as SessionController
                synchronized(session.lock) {
                    (session.opener.delegate as SessionOpenerImpl).stop()
                    when (session.state) {
                        SessionState.OPENING, SessionState.CLOSED, SessionState.RELEASING -> {
                            if (error !is CancellationException) {
                                Logger.warn("CaptureSession", "Opening session with fail " + session.state, error)
                                session.closeSession()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun childAt(index: Int): View? {
        return (delegate as ChildLayout).childAt(index)
    }

    /**
     * Children start at the left padding, matching parentEnd's use of the right padding.
     */
    override fun parentStart(): Int {
        return (delegate as ChildLayout).paddingLeft()
    }

    /**
     * Mirrors childStart: right 300 with a right inset of 4 and a right margin of 8 gives 312.
     */
    override fun childEnd(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return view.right + (view.layoutParams as ItemLayoutParams).insets.right + layoutParams.rightMargin
    }
}
