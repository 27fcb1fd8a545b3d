/*
 * MultiLambda packs many one-argument callbacks into one class. The int kind picks a branch in
 * invoke, and first and second hold the two captured values that the branch casts to its own
 * types. The branches cover layout placement, touch and key routing, effect setup that returns a
 * disposer built by V.M_2, frame-callback and lifecycle cleanup, scroll deltas, font loading,
 * link-code extraction and edit-command text. Kinds 0 through 28 have their own branches, and any
 * other value falls into the window-insets branch. Each instance must be built with a kind whose
 * casts match its captured values and the input later passed to invoke, or the first mismatching
 * cast throws ClassCastException.
 */
package app.lambdas2

import androidx.core.view.ViewCompat
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.foundation.layout.WindowInsets
import android.content.ComponentCallbacks
import kotlin.text.RegexOption
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import S0.T_2
import S0.U_2
import S0.V_2

import V.f0_2
import V.h0_2
import V.l0_2
import V.p0_2
import V.r0_2

import V0.b0_2
import V0.d0_2
import V0.n1_2
import V0.o0_2
import V0.o1_2

import X.G0_2
import X.i1_2
import X.j0

import android.content.Context
import androidx.lifecycle.Lifecycle
import android.view.Choreographer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import g0.P_2
import g0.v0_2


import app.kds.ticket.I3_2

import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern

import app.ui.compose2.q0_2

/** One-argument function whose behaviour is selected by [kind]. */
public class MultiLambda(val first: Any?, val kind: Int, val second: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a kind 4 instance with the dispatcher as first and r0_2.a as second. The kind 4
     * branch casts second to p0_2, so invoke succeeds only when r0_2.a is one.
     */
    public constructor(dispatcher: (Any?, Any?) -> Any?) : this(dispatcher, 4, r0_2.a)

    /**
     * The result is whatever the chosen branch yields. That is Unit for most kinds, a Boolean or
     * b's result for the key kinds, a list for 17, a string for 28, a new F0.c_2 for 14, the V.M_2
     * result for the effect kinds, and the loaded font for 25.
     */
    override fun invoke(input: Any?): Any? {
        val result: Any? = when (this.kind) {
            // Kinds 0 and 1 differ only in the type of second and in whether its j0 or z0 is
            // passed as the last argument of scope.i. Both pass zero for the two middle arguments.
            0 -> {
                val scope = input as T_2
                val node = this.second as n_2
                scope.i(this.first as U_2, 0, 0, node.j0)
                Unit
            }
            1 -> {
                val scope = input as T_2
                val node = this.second as J_2
                scope.i(this.first as U_2, 0, 0, node.z0)
                Unit
            }
            2 -> {
                var that = input as MotionEvent
                val action = that.actionMasked
                var argObj = this.second as P0.x_2
                // Only the handler's result for the down event sets Y, and later events run the
                // handler but ignore its result.
                if (action == MotionEvent.ACTION_DOWN) {
                    // On ACTION_DOWN, a true result from the handler stores Dispatching and a
                    // false result stores NotDispatching. That value then stays in Y through the
                    // rest of the gesture.
                    val state = if (argObj.b.invoke(that) as Boolean) P0.v_2.Dispatching else P0.v_2.NotDispatching
                    (this.first as B5.b_2).Y = state
                } else {
                    argObj.b.invoke(that)
                }
                Unit
            }
            3 -> {
                // The effect kinds (3, 5, 6, 7, 8, 16, 19, 22 and 23) ignore the
                // DisposableEffectScope and return V.M_2 of their target, a tag and an argument.
                // The tags run from 0 to 8, one per kind, so each effect hands V.M_2 a distinct
                // tag with the pair it set up.
                input as DisposableEffectScope
                val owner = this.first as V.K_2
                val argObj = this.second as V.G_2
                // The registration through owner.a.c runs before owner.b is set to true, so the
                // flag only becomes true after argObj has been passed in.
                owner.a.c(argObj)
                owner.b.value = true
                V.M_2(owner, 0, argObj)
            }
            4 -> {
                val state = input as V.k
                // Kind 4 reads the current layout info from state.e and maps state.f through
                // argObj.b. It then calls the two-argument dispatcher from first with both results
                // and discards the dispatcher's return value.
                val layoutInfo = state.e.value
                val argObj = this.second as p0_2
                (this.first as (Any?, Any?) -> Any?).invoke(layoutInfo, argObj.b.invoke(state.f))
                Unit
            }
            5 -> {
                input as DisposableEffectScope
                var item = this.first as l0_2
                var argItem = this.second as l0_2
                // argItem is added to item.i while the effect runs, before the disposer value is
                // built. Kind 7 follows the same add-then-return order with provider.h.
                item.i.add(argItem)
                V.M_2(item, 1, argItem)
            }
            6 -> {
                input as DisposableEffectScope
                V.M_2(this.first as l0_2, 2, this.second as f0_2)
            }
            7 -> {
                input as DisposableEffectScope
                var provider = this.first as l0_2
                var argProvider = this.second as h0_2
                provider.h.add(argProvider)
                V.M_2(provider, 3, argProvider)
            }
            8 -> {
                input as DisposableEffectScope
                var context = this.first as Context
                var callback = this.second as ComponentCallbacks
                // The callbacks are registered on the application context rather than on the given
                // context. V.M_2 still receives the original context, with tag 4.
                context.getApplicationContext().registerComponentCallbacks(callback)
                V.M_2(context, 4, callback)
            }
            9 -> {
                input as Throwable?
                var that = this.first as b0_2
                var callback = this.second as Choreographer.FrameCallback
                // Kind 9 ignores the Throwable, which may be null. It removes the frame callback
                // from c0 while holding a0, so any other code touching c0 has to take the same
                // lock to keep that collection consistent.
                synchronized(that.a0) {
                    that.c0.remove(callback)
                }
                Unit
            }
            10 -> {
                input as Throwable?
                ((this.first as d0_2).X as Choreographer).removeFrameCallback(this.second as Choreographer.FrameCallback)
                Unit
            }
            11 -> {
                var composeView = input as V0.n_2
                var that = this.first as o1_2
                // Kind 11 does nothing once Y is true. Otherwise it always stores the new content
                // in a0. On the first call, when Z is null, it records the lifecycle and adds that
                // as an observer. On later calls it recomposes through X.b only when the lifecycle
                // is at least CREATED. If Z is set and the lifecycle is still below CREATED, only
                // a0 changes.
                if (!that.Y) {
                    val lifecycle = composeView.a.lifecycle
                    val content = this.second as (Any?, Any?) -> Any?
                    that.a0 = content
                    if (that.Z == null) {
                        that.Z = lifecycle
                        lifecycle.addObserver(that)
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        val block = n1_2(that, content, 1)
                        val composable = w0.a_2(-2000640158, block, true)
                        that.X.b(composable)
                    }
                }
                Unit
            }
            12 -> {
                val drawScope = input as U0.I_2
                // b is called on the draw scope before a0 draws the path from first with the brush
                // from second, and this order is kept for every call.
                drawScope.b()
                val argPath = this.second as Brush
                drawScope.a0(this.first as Path, argPath)
                Unit
            }
            13 -> {
                input as Throwable?
                (this.first as X.k).a.n(this.second as X.n_2)
                Unit
            }
            14 -> {
                val scrollScope = this.second as j0
                var delta = (input as F0.c_2).a
                val scrollingLogic = this.first as G0_2
                // When d is set, h with -1.0f is applied both before and after the call, so the
                // same transform wraps it on both sides.
                if (scrollingLogic.d) {
                    delta = F0.c_2.h(-1.0f, delta)
                }
                // The delta is unwrapped from the input's a, passed to scrollingLogic.a with 2 as
                // the last argument, and the consumed amount is wrapped again in a new F0.c_2 as
                // the result.
                var consumed = scrollingLogic.a(scrollScope, delta, 2)
                if (scrollingLogic.d) {
                    consumed = F0.c_2.h(-1.0f, consumed)
                }
                F0.c_2(consumed)
            }
            15 -> {
                (input as Number).toLong()
                val animationState = this.first as i1_2
                val delta = animationState.e
                // e is cleared before the callback runs, so anything added to e during or after
                // the callback is kept for the next frame. For example, with e at 12.5, the
                // callback gets 12.5 and e becomes 0.0.
                animationState.e = 0.0f
                (this.second as (Float) -> Any?).invoke(delta)
                Unit
            }
            16 -> {
                input as DisposableEffectScope
                val holder = this.first as a0.j0
                val view = this.second as View
                // holder.s counts active uses of the holder. The listeners are installed only when
                // the count goes up from 0. For example, the first effect installs them and sets s
                // to 1, and a second effect for the same holder only raises s to 2.
                if (holder.s == 0) {
                    val listener = holder.t
                    ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                    // requestApplyInsets is called only when the view is already attached. For a
                    // detached view, the listener is added below as an attach-state listener.
                    if (view.isAttachedToWindow()) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompat.setWindowInsetsAnimationCallback(view, listener)
                }
                holder.s = holder.s + 1
                V.M_2(holder, 5, view)
            }
            17 -> {
                // Kind 17 turns the pair from t into one entry per span. The index starts at b and
                // grows by one, and each key is built from the running start and that span's
                // length. For example, with b = 3 and spans [2, 1, 3], the keys come from (0, 2),
                // (2, 1) and (3, 3) with indices 3, 4 and 5. An empty list gives an empty result.
                val invoke = (this.first as A.a_2).t((input as Number).toInt())
                var b = invoke.b
                val list = invoke.a as List<*>
                val argKeyFactory = this.second as b0.s_2
                val ret = ArrayList<Any?>(list.size)
                val sz = list.size
                // from is the sum of all earlier spans, so each key starts where the previous span
                // ended.
                var from = 0
                var slotId = 0
                while (slotId < sz) {
                    val span = (list[slotId] as b0.b_2).a.toInt()
                    ret.add(Pair(b, o1.a_2(argKeyFactory.a(from, span))))
                    b += 1
                    from += span
                    slotId += 1
                }
                ret
            }
            18 -> {
                val scope = input as T_2
                val items = this.first as List<*>
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as b0.w_2
                    // Int.MIN_VALUE in m marks an item whose position has not been set. The throw
                    // happens before any of that item's placeables are placed, but items earlier
                    // in the list have already been placed.
                    if (item.m == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first".toString())
                    }
                    val placeables = item.g
                    val size1 = placeables.size
                    for (index in 0 until size1) {
                        val placeable = placeables[index] as U_2
                        val isVertical = item.c
                        val mainAxisSize = if (isVertical) placeable.X else placeable.W
                        // Positions hold x in the high 32 bits and y in the low 32 bits, as the
                        // shifts and masks here read them. I3_2.a is used to pack the two halves
                        // the same way.
                        var position = item.n
                        val animations = item.j.X as S.r_2
                        if (animations.e != 0) {
                            animations.e(item.b) as b0.d_2?
                        }
                        if (item.e) {
                            // Mirror the position along the main axis
                            val x = if (isVertical) (position shr 32).toInt()
                            else item.m - (position shr 32).toInt() - mainAxisSize
                            // For example, with a vertical item, m = 500, y = 40 and a main-axis
                            // size of 100, the mirrored y is 500 - 40 - 100 = 360. x is left
                            // unchanged.
                            val y = if (isVertical) item.m - (position and 0xffffffffL).toInt() - mainAxisSize
                            else (position and 0xffffffffL).toInt()
                            position = I3_2.a(x, y)
                        }
                        val offset = item.h
                        // The offset from h is added half by half. Each coordinate is unpacked,
                        // summed and repacked separately, so the x and y halves never mix.
                        val placed = I3_2.a(
                            (position shr 32).toInt() + (offset shr 32).toInt(),
                            (position and 0xffffffffL).toInt() + (offset and 0xffffffffL).toInt()
                        )
                        val layer = V_2.X
                        if (isVertical) {
                            // Vertical items are placed directly with T_2.j, with no
                            // layout-direction handling. The horizontal path below also adds the
                            // a0 of the placeable.
                            T_2.j(placeable, placed, 0.0f, layer)
                        } else {
                            val x: Int
                            val y: Int
                            val dy: Int
                            // The x position is mirrored only when the direction is not Ltr and
                            // scope.b() is nonzero. For example, with b() = 400, W = 100 and x =
                            // 50, the mirrored x is 400 - 100 - 50 = 250, and then the x half of
                            // a0 is added.
                            if (scope.a() != LayoutDirection.Ltr && scope.b() != 0) {
                                // Right-to-left: measure the x position from the parent's right edge
                                val mirrored = I3_2.a(
                                    scope.b() - placeable.W - (placed shr 32).toInt(),
                                    (placed and 0xffffffffL).toInt()
                                )
                                val delta = placeable.a0
                                x = (mirrored shr 32).toInt() + (delta shr 32).toInt()
                                y = (mirrored and 0xffffffffL).toInt()
                                dy = (delta and 0xffffffffL).toInt()
                            } else {
                                val delta = placeable.a0
                                x = (placed shr 32).toInt() + (delta shr 32).toInt()
                                y = (placed and 0xffffffffL).toInt()
                                dy = (delta and 0xffffffffL).toInt()
                            }
                            // The y half of a0 is added to y here, while its x half was already
                            // added to x in both branches above.
                            placeable.e0(I3_2.a(x, y + dy), 0.0f, layer)
                        }
                    }
                }
                (this.second as MutableState<*>).value
                Unit
            }
            19 -> {
                input as DisposableEffectScope
                var that = this.first as c0.G_2
                (that.c as MutableCollection<Any?>).remove(this.second)
                V.M_2(that, 6, this.second)
            }
            20 -> {
                // Kind 20 returns true to report the key as handled and false to leave it for
                // other handlers. g(null) is called only when handling it.
                var event = (input as N0.b_2).a
                var that = this.first as v0_2
                // The back key is consumed only while a() reports Selection.
                if (that.a() == g0.H_2.Selection &&
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK && N0.c_2.d(event) == 1
                ) {
                    (this.second as i0.M_2).g(null)
                    true
                } else {
                    false
                }
            }
            21 -> {
                var keyEvent = (input as N0.b_2).a
                var that = this.first as E0.g_2
                val device = keyEvent.getDevice()
                // Virtual devices, devices without a d-pad and other event types return false, so
                // the key is not consumed.
                if (device == null || !device.supportsSource(InputDevice.SOURCE_DPAD) || device.isVirtual()
                    || N0.c_2.d(keyEvent) != 2
                ) {
                    var xBoolean = false
                    xBoolean
                } else if (P_2.i(19, keyEvent)) {
                    (that as E0.k).b(5)
                } else if (P_2.i(20, keyEvent)) {
                    (that as E0.k).b(6)
                } else if (P_2.i(21, keyEvent)) {
                    (that as E0.k).b(3)
                } else if (P_2.i(22, keyEvent)) {
                    (that as E0.k).b(4)
                } else if (P_2.i(23, keyEvent)) {
                    // The keyboard request is sent only when a session exists and service.b holds
                    // a non-null value. Code 23 still returns true when no request is sent.
                    val argRequest = this.second as v0_2
                    val inputSession = argRequest.c
                    if (inputSession != null) {
                        val service = (inputSession as o0_2).a
                        if ((service.b.get() as i1.C_2?) != null) {
                            service.a.a(i1.x_2.ShowKeyboard)
                        }
                    }
                    var xBoolean = true
                    xBoolean
                } else {
                    var xBoolean = false
                    xBoolean
                }
            }
            22 -> {
                input as DisposableEffectScope
                V.M_2(this.first as MutableState<*>, 7, this.second as Z.l_2)
            }
            23 -> {
                input as DisposableEffectScope
                V.M_2(this.first as ExecutorService, 8, this.second as g7.a_2)
            }
            24 -> {
                // Kind 24 takes a token only from the first element's a.o(). An empty list, a null
                // token, or a token for which K7.j_2.F is true leaves everything unchanged.
                val header = (input as List<*>).firstOrNull() as i7.a_2?
                val token = if (header != null) header.a.o() else null
                if (token != null && !K7.j_2.F(token)) {
                    var userState = this.second as MutableState<String?>
                    // The raw token is stored before it is parsed, so receiving the same token
                    // again does nothing, even if the earlier one gave no code.
                    if (token != userState.value) {
                        userState.value = token
                        val trimmed = K7.j_2.d0(token).toString()
                        // Take the code from a "code" query parameter, else from a short link path
                        val codeMatcher = Pattern.compile("[?&]code=([A-Za-z0-9]+)").matcher(trimmed)
                        // find(0) resets the matcher and searches from the start. Group 1 is the
                        // alphanumeric run after code=, so "?code=ab12&x=1" yields "AB12".
                        val codeMatch = if (codeMatcher.find(0)) B5.b_2(codeMatcher, trimmed) else null
                        val codeGroup = codeMatch?.v()?.get(1) as String?
                        val code: String
                        if (codeGroup != null) {
                            code = codeGroup.uppercase(Locale.ROOT)
                        } else {
                            val flags = RegexOption.IGNORE_CASE.value
                            // Case-insensitive matching also covers Unicode case
                            val linkPattern = Pattern.compile(
                                "c\\.links\\.example/([A-Za-z0-9]+)",
                                if ((2 and flags) != 0) flags or 0x40 else flags
                            )
                            val linkMatcher = linkPattern.matcher(trimmed)
                            val linkMatch = if (linkMatcher.find(0)) B5.b_2(linkMatcher, trimmed) else null
                            if (linkMatch != null) {
                                val linkGroup = linkMatch.v().get(1) as String?
                                code = if (linkGroup != null) {
                                    linkGroup.uppercase(Locale.ROOT)
                                } else {
                                    // When neither pattern matches, the whole input after d0 is
                                    // uppercased and passed on. For example, "ab-12" becomes
                                    // "AB-12".
                                    trimmed.uppercase(Locale.ROOT)
                                }
                            } else {
                                code = trimmed.uppercase(Locale.ROOT)
                            }
                        }
                        (this.first as (String) -> Any?).invoke(code)
                    }
                }
                Unit
            }
            25 -> {
                input as Function1<*, *>
                // Kind 25 ignores its function input. A null family or an h1.b_2 is loaded with
                // provider.f, and an h1.l_2 family with provider.g. Any other family type leaves
                // the result null, which throws "Could not load font".
                var typefaceLoader = this.first as h1.e_2
                val typeRequest = this.second as h1.r_2
                val family = typeRequest.a
                var isDefaultFont = family == null || family is h1.b_2
                val provider = typefaceLoader.e.X as h1.p_2
                val style = typeRequest.c
                val weight = typeRequest.b
                val retVal: h1.s_2? = if (isDefaultFont) {
                    h1.s_2(provider.f(weight, style), true)
                } else if (family is h1.l_2) {
                    h1.s_2(provider.g(family, weight, style), true)
                } else {
                    null
                }
                (retVal ?: throw java.lang.IllegalStateException("Could not load font"))
            }
            26 -> {
                val loaded = input as h1.s_2
                var holder = this.first as O4.g_2
                val cache = holder.X as f7.a_2
                val request = this.second as h1.r_2
                synchronized(cache) {
                    // While holding the lock on the cache, a result whose b() is true is stored
                    // for the request through Y.b. Otherwise Y.c is called with only the request.
                    if (loaded.b()) {
                        (holder.Y as g1.b_2).b(request, loaded)
                    } else {
                        (holder.Y as g1.b_2).c(request)
                    }
                }
                Unit
            }
            27 -> {
                val change = input as P0.r_2
                val position = change.c
                val target = this.second as H.c_2
                // The pointer change is consumed with a() only when o accepts its position against
                // the target. Otherwise it is left for other handlers.
                if ((this.first as d4.C_2).o(position, target)) {
                    change.a()
                }
                Unit
            }
            28 -> {
                val command = input as i1.i_2
                // The marker is chosen by identity (===), not equality, and the three spaces keep
                // unmarked lines aligned with marked ones. For example, the line for the command
                // held in first reads " > DeleteAllCommand()".
                val marker = if ((this.first as i1.i_2) === command) " > " else "   "
                val builder = StringBuilder().append(marker)
                // Commit and composing commands report only the text length and cursor position,
                // never the text itself. Four command types use their own toString.
                val description = when (command) {
                    is i1.a_2 ->
                        "CommitTextCommand(text.length=${command.a.W.length}, newCursorPosition=${command.b})"
                    is i1.t_2 ->
                        "SetComposingTextCommand(text.length=${command.a.W.length}, newCursorPosition=${command.b})"
                    is i1.s_2, is i1.g_2, is i1.h_2, is i1.u_2 -> command.toString()
                    is i1.l_2 -> "FinishComposingTextCommand()"
                    is i1.f_2 -> "DeleteAllCommand()"
                    else -> {
                        // simpleName is null for anonymous classes, which produces the "{anonymous
                        // EditCommand}" text.
                        val name = command.javaClass.kotlin.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                }
                builder.append(description).toString()
            }
            else -> {
                // Any kind outside 0 to 28 ends up here. The outer insets from second are combined
                // with the current insets by a0.y_2, and the result is written into the state held
                // by first.
                val current = input as WindowInsets
                var outer = this.second as WindowInsets
                val combined = a0.y_2(outer, current)
                (this.first as q0_2).a.value = combined
                Unit
            }
        }
        return result
    }
}
