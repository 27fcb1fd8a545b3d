/*
 * Dispatches on switchIndex to one of thirty bodies that use Compose UI internals,
 * kotlinx.serialization descriptor building, OkHttp HTTP/2 listener calls and app callbacks taking
 * KdsEntry, KdsSettings, StationInfo, KdsUpdate and capture inputs. The two captured values have
 * no fixed type: each branch casts captured and capturedArg to what it needs, so the pair given at
 * construction must match the index, or invoke throws ClassCastException. Several branches pass
 * their results out through a shared Ref.ObjectRef or MutableState instead of the return value.
 * Any index not matched by an explicit branch, 29 and above included, runs the text capture
 * branch.
 */
@file:OptIn(InternalSerializationApi::class)

package app.lambdas

import modifier.ModifierNode
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Settings
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import kotlin.ranges.IntRange
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import android.content.Context
import android.view.ViewGroup
import capture.CaptureBridge
import capture.CaptureStatus
import capture.ImageCaptureJob
import capture.TextCaptureJob
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.jvm.internal.Ref
import model.KdsEntry
import app.kds.KdsSettings
import model.KdsUpdate
import app.kds.data.StationInfo

/** Shared body of several zero-argument lambdas; [switchIndex] selects which one runs. */
class SwitchingLambda(
    @JvmField val captured: Any?,
    @JvmField val switchIndex: Int,
    @JvmField val capturedArg: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Yields the value of the chosen branch's last expression. That is Unit for the side-effect
     * branches and the built object for the others, for example a serial descriptor (8, 11, 12), a
     * File (10), a name map (14), a name array (15), true (18) or a packed offset (19).
     */
    override fun invoke(): Any? {
        return when (switchIndex) {
            0 -> {
                (captured as D0.c_2).l0.invoke(capturedArg as D0.d_2)
                Unit
            }
            1 -> {
                // The value is published through the shared ObjectRef, so whoever holds that ref
                // can read it after invoke returns.
                val focusState = (capturedArg as E0.w_2).E0()
                (captured as Ref.ObjectRef<Any?>).element = focusState
                Unit
            }
            2 -> {
                // Walk the node chain from tail to head and merge every semantics node's configuration
                val nodes = (captured as androidx.compose.ui.node.a_2).u0
                // If bit 8 is clear in nodes.f's Z flags, the whole walk is skipped. Otherwise
                // each node in the chain is tested for bit 8 in its own Y flags.
                if (((nodes.f as ModifierNode).Z and 8) != 0) {
                    var node: ModifierNode? = nodes.e as U0.r0_2
                    while (node != null) {
                        if ((node.Y and 8) != 0) {
                            var current: ModifierNode? = node
                            // The stack is only allocated once a delegating node has two or more
                            // matching children, so a chain where each node has at most one match
                            // never allocates it.
                            var stack: q0.f_2? = null
                            while (current != null) {
                                if (current is U0.q0_2) {
                                    val semanticsNode = current
                                    // When g0() is true, a fresh a1.i_2 with Y set replaces the
                                    // ref's element. Semantics nodes reached later then write into
                                    // that new configuration instead of the one held before.
                                    val mergesDescendants = semanticsNode.g0()
                                    val configRef = capturedArg as Ref.ObjectRef<Any?>
                                    if (mergesDescendants) {
                                        val config = a1.i_2()
                                        configRef.element = config
                                        config.Y = true
                                    }
                                    if (semanticsNode.i0()) {
                                        (configRef.element as a1.i_2).X = true
                                    }
                                    // P receives whatever configuration the ref holds at this
                                    // point, which may be the one created just above.
                                    semanticsNode.P(configRef.element as a1.i_2)
                                } else if ((current.Y and 8) != 0 && current is U0.m_2) {
                                    // Children are scanned through b0. The first match becomes
                                    // current directly. When a second match appears, current and
                                    // that match are pushed, and so is each later match. Example:
                                    // children A (match), B (no), C (match): A becomes current,
                                    // then at C the stack is created and A and C are pushed.
                                    var child: ModifierNode? = current.k0
                                    var matchCount = 0
                                    while (child != null) {
                                        if ((child.Y and 8) != 0) {
                                            if (++matchCount == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = q0.f_2(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.c(current)
                                                    current = null
                                                }
                                                stack.c(child)
                                            }
                                        }
                                        child = child.b0
                                    }
                                    // With exactly one matching child, continue skips the pop
                                    // below, so that child is processed next without going through
                                    // the stack.
                                    if (matchCount == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from the stack through U0.f_2.f. The inner
                                // loop ends once this yields null.
                                current = U0.f_2.f(stack)
                            }
                        }
                        node = node.a0_3
                    }
                }
                Unit
            }
            3 -> {
                val owner = captured as U0.Q_2
                val lookahead = owner.a().g0
                val placementScope: S0.T_2 = lookahead?.d0
                    ?: (U0.f_2.A(owner.a) as V0.u_2).placementScope
                val measured = capturedArg as U0.O_2
                val layerBlock = measured.w0
                val delegate = owner.a()
                // Without a layer block, the measured result is placed using position and zIndex
                // only. With one, the block is also passed, through T_2.j instead of T_2.d.
                if (layerBlock == null) {
                    val position = measured.x0
                    val zIndex = measured.y0
                    S0.T_2.d(delegate, position, zIndex)
                } else {
                    val position = measured.x0
                    val zIndex = measured.y0
                    S0.T_2.j(delegate, position, zIndex, layerBlock)
                }
                Unit
            }
            4 -> {
                (captured as U0.d0_2).C0(capturedArg as Canvas)
                Unit
            }
            5 -> {
                (captured as O7.i_2).e(capturedArg)
                Unit
            }
            6 -> {
                // Detach the interop view and forget its layout node mapping
                val ownerView = captured as V0.u_2
                val viewsHandler: ViewGroup = ownerView.`getAndroidViewsHandler$ui_release`()
                val holder = capturedArg as r1.h_2
                // removeViewInLayout detaches the holder without requesting a layout pass of its
                // own.
                viewsHandler.removeViewInLayout(holder)
                val layoutNodeToHolder: HashMap<androidx.compose.ui.node.a_2, r1.h_2> =
                    ownerView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                // The two maps are kept in step. The holder's entry is removed first, and the
                // layout node it returned is then used to drop the reverse entry.
                val layoutNode = ownerView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
                layoutNodeToHolder.remove(layoutNode)
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, so the detached holder goes back to
                // the default accessibility setting.
                holder.importantForAccessibility = 0
                Unit
            }
            7 -> {
                // Report scroll changes to accessibility services
                val scrollScope = captured as V0.L0_2
                val horizontalRange = scrollScope.a0
                val verticalRange = scrollScope.b0
                val oldX = scrollScope.Y
                val oldY = scrollScope.Z
                // Each delta is the range's current value minus the last recorded one. A missing
                // range or a missing previous value counts as 0. Example: an old Y of 100 and a
                // current 160 give deltaY 60.
                val deltaX = if (horizontalRange != null && oldX != null)
                    (horizontalRange.a.invoke() as Number).toFloat() - oldX else 0.0f
                val deltaY = if (verticalRange != null && oldY != null)
                    (verticalRange.a.invoke() as Number).toFloat() - oldY else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val delegate = capturedArg as V0.K_2
                    val virtualId = delegate.B(scrollScope.W)
                    val focusedNode = delegate.o().get(delegate.j0) as V0.M0_2?
                    if (focusedNode != null) {
                        // An IllegalStateException while setting the focused node's bounds is
                        // swallowed, and the invalidate and range bookkeeping below still run.
                        try {
                            delegate.k0?.setBoundsInScreen(delegate.f(focusedNode))
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.Z.invalidate()
                    val scrolledNode = delegate.o().get(virtualId) as V0.M0_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontalRange != null) {
                                    // The ranges are stored under the scrolled node's virtual id
                                    // before x is called with its layout node.
                                    delegate.m0.put(virtualId, horizontalRange)
                                }
                                if (verticalRange != null) {
                                    delegate.n0.put(virtualId, verticalRange)
                                }
                                delegate.x(layoutNode)
                            }
                        }
                    }
                }
                // The current values become the new baseline even when both deltas were zero. On
                // the first call, with no previous values, this only records the baseline.
                if (horizontalRange != null) {
                    scrollScope.Y = horizontalRange.a.invoke() as Float?
                }
                if (verticalRange != null) {
                    scrollScope.Z = verticalRange.a.invoke() as Float?
                }
                Unit
            }
            8 -> {
                val kind = X7.b_2.b
                val typeParameters = emptyArray<X7.e_2>()
                val builder = V7.c_2(capturedArg as V7.d_2<*>, 1)
                // The captured String is the serial name, and no type parameters are given. The
                // kind is a static value, and the builder wraps capturedArg.
                buildSerialDescriptor(captured as String, kind, *typeParameters, builder = builder)
            }
            9 -> {
                val localKey = S0.S_2.a
                // Reads the value for key S0.S_2.a through U0.f_2.p and hands it back in the
                // shared ref.
                val value = U0.f_2.p(capturedArg as W.K_2, localKey)
                (captured as Ref.ObjectRef<Any?>).element = value
                Unit
            }
            10 -> {
                val context = captured as Context
                val name = (capturedArg as Z1.b_2).a
                // Example: a name of "settings" yields datastore/settings.preferences_pb under the
                // files directory. Going through applicationContext gives the same directory
                // whichever Context was captured.
                val fileName = name + ".preferences_pb"
                val filesDir = context.applicationContext.filesDir
                File(filesDir, "datastore/" + fileName)
            }
            11 -> {
                val serializer = captured as Z7.u_2<*>
                // A descriptor already held in c is returned as is. Otherwise one is built from
                // the enum constants in array order, each constant's name added as an element.
                var descriptor = serializer.c as X7.e_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    val size = values.size
                    val enumDescriptor = Z7.t_2(capturedArg as String, size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.k(value.name, false)
                    }
                }
                descriptor
            }
            12 -> {
                val kind = X7.k.e
                val typeParameters = emptyArray<X7.e_2>()
                val builder = C0.e_2(25, capturedArg as Z7.u_2<*>)
                buildSerialDescriptor(captured as String, kind, *typeParameters, builder = builder)
            }
            13 -> {
                val stateValue = (captured as State<*>).value as b0.i_2
                val owner = capturedArg as b0.E_2
                val range = (owner.a.e as State<*>).value as IntRange
                // The range is read from the state at owner.a.e on each call, so every invoke uses
                // the current range.
                val callback = b0.KeyIndexMap(range, stateValue)
                b0.m_2(owner, stateValue, callback)
            }
            14 -> {
                // Map every accepted element name to its index
                val map = LinkedHashMap<String, Int>()
                val json = capturedArg as a8.c_2
                val caseInsensitive = json.a.n
                val descriptor = captured as X7.e_2
                // Lowercasing applies only when the Json flag n is on and the descriptor's kind
                // equals X7.j_2.b. In that case the naming strategy is never consulted for the
                // element's own name.
                val lowercase = caseInsensitive && descriptor.c() == X7.j_2.b
                val namingStrategy = b8.m_2.r(descriptor, json)
                val count = descriptor.d()
                for (index in 0 until count) {
                    val annotations = descriptor.h(index)
                    val matches = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is a8.v_2) {
                            matches.add(annotation)
                        }
                    }
                    // Alternative names count only when an element carries exactly one a8.v_2
                    // annotation. Zero, or two or more, are treated as none.
                    val alternativeNames = (if (matches.size == 1) matches[0] else null) as a8.v_2?
                    if (alternativeNames != null) {
                        val aliases: Array<String>? = alternativeNames.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                var key = alias
                                if (lowercase) {
                                    key = key.lowercase(Locale.ROOT)
                                }
                                b8.m_2.f(map, descriptor, key, index)
                            }
                        }
                    }
                    // The element's own name is added only when it is lowercased or renamed by a
                    // strategy. With neither, key stays null. Example: lowercase on, element 2
                    // named "userId" with alias "uid" yields "uid" to 2 and "userid" to 2.
                    val key: String? = if (lowercase) {
                        descriptor.e(index).lowercase(Locale.ROOT)
                    } else if (namingStrategy != null) {
                        namingStrategy.a(descriptor, descriptor.e(index))
                    } else {
                        null
                    }
                    if (key != null) {
                        b8.m_2.f(map, descriptor, key, index)
                    }
                }
                // An empty result is returned as emptyMap() instead of the empty LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            15 -> {
                val descriptor = captured as X7.e_2
                val count = descriptor.d()
                val names = arrayOfNulls<String>(count)
                for (index in 0 until count) {
                    val name = descriptor.e(index)
                    // Slot i holds the strategy's transform of element i's name, so the array has
                    // exactly d() entries, all filled.
                    names[index] = (capturedArg as a8.w_2).a(descriptor, name)
                }
                names
            }
            16 -> {
                val bounds = captured as Rect?
                var result: Any? = null
                // A non-null captured Rect is returned unchanged. Otherwise the result comes from
                // i6.s0_2.a at F0.c_2.b with the coordinates' size, or is null when E0() gives no
                // coordinates.
                if (bounds == null) {
                    val coordinates = (capturedArg as d0.g_2).E0()
                    if (coordinates != null) {
                        val size = app.kds.ticket.J3_2.b(coordinates.L())
                        result = i6.s0_2.a(F0.c_2.b, size)
                    }
                } else {
                    result = bounds
                }
                result
            }
            17 -> {
                val newValue = captured as i1.v_2
                val selection = newValue.b
                val state = capturedArg as MutableState<Any?>
                // The state is replaced when the selections differ, or when they match but c
                // differs. If both are equal the state is not written, which spares a state
                // change.
                if (c1.x_2.a(selection, (state.value as i1.v_2).b)) {
                    val composition = (state.value as i1.v_2).c
                    if (newValue.c != composition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                Unit
            }
            18 -> {
                val onImeAction = (captured as g0.v0_2).u
                val imeAction = (capturedArg as i1.n_2).e
                onImeAction.invoke(i1.m_2(imeAction))
                // Yields true every time the callback returns normally.
                true
            }
            19 -> {
                // Magnifier center: follows the dragged handle, clamped to its line
                val magnifierSize = ((capturedArg as MutableState<Any?>).value as o1.k).a
                val manager = captured as i0.M_2
                val dragPosition = manager.i()
                // center keeps the value F0.c_2.d whenever a step fails: no drag position, empty
                // text, no handle, no layout result, or a drag too far from the line.
                var center = F0.c_2.d
                if (dragPosition != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.W.length != 0) {
                        val handle = manager.o.value as g0.G_2?
                        val mappedHandle = if (handle == null) -1 else i0.P_2.`$SwitchMap$g0$G_2`[handle.ordinal]
                        // A null handle maps to -1 and leaves the default center.
                        if (mappedHandle != -1) {
                            val packedOffset: Long
                            // Mapped values 1 and 2 read the high 32 bits of k().b, value 3 reads
                            // the low 32 bits, and any other value throws A2.c_2.
                            if (mappedHandle != 1 && mappedHandle != 2) {
                                if (mappedHandle != 3) {
                                    throw A2.c_2(0)
                                }
                                packedOffset = manager.k().b and 0xffffffffL
                            } else {
                                packedOffset = manager.k().b shr 32
                            }
                            val rawOffset = packedOffset.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val annotatedText = manager.d?.a?.a
                                if (annotatedText != null) {
                                    // The raw offset goes through manager.b.b, then through
                                    // i6.L0_2.f with 0 and the text length as bounds, before the
                                    // line lookup.
                                    val transformedOffset =
                                        i6.L0_2.f(manager.b.b(rawOffset), 0, annotatedText.W.length)
                                    val dragX = F0.c_2.d(layoutResult.d(dragPosition.a))
                                    val paragraph = layoutResult.a
                                    val line = paragraph.f(transformedOffset)
                                    val lineLeft = paragraph.h(line)
                                    val lineRight = paragraph.i(line)
                                    val clampedX = i6.L0_2.e(
                                        dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight)
                                    )
                                    // If dragX lies more than half the magnifier width from
                                    // clampedX, the default center stays. Example: width 200 gives
                                    // a limit of 100, and dragX 450 clamped to a line edge of 300
                                    // is 150 away, so no center is set.
                                    if (!(Math.abs(dragX - clampedX) > (magnifierSize shr 32).toInt() / 2)) {
                                        val lineTop = paragraph.k(line)
                                        // y is the line's vertical midpoint. Example: top 40 and
                                        // d(line) 80 give (80 - 40) / 2 + 40 = 60.
                                        center = i6.r0_2.a(clampedX, (paragraph.d(line) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }
                F0.c_2(center)
            }
            20 -> {
                val connection = captured as l8.p_2
                // The Settings are taken from the shared ref at call time and passed to X.a
                // together with the connection.
                connection.X.a(connection, (capturedArg as Ref.ObjectRef<Any?>).element as Settings)
                Unit
            }
            21 -> {
                // An IOException from the listener is logged at INFO through OkHttp's Platform.
                // Then stream.c is called with PROTOCOL_ERROR, and a second IOException from that
                // call is ignored.
                try {
                    (captured as l8.p_2).X.b(capturedArg as l8.y_2)
                } catch (e: IOException) {
                    val message = "Http2Connection.Listener failure for " + (captured as l8.p_2).Z
                    okhttp3.internal.platform.Platform.get().log(message, okhttp3.internal.platform.Platform.INFO, e)
                    val stream = capturedArg as l8.y_2
                    try {
                        stream.c(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            // The callback receives null first, and only then is the flag state set to false.
            22 -> {
                (captured as Function1<Any?, Any?>).invoke(null)
                (capturedArg as MutableState<Any?>).value = false
                Unit
            }
            23 -> {
                (captured as Function1<Any?, Any?>).invoke(capturedArg as KdsEntry)
                Unit
            }
            24 -> {
                val settings = capturedArg as KdsSettings
                // The callback gets a copy with hideReady flipped, and the captured settings
                // object stays unchanged.
                val toggled = settings.copy(hideReady = !settings.hideReady)
                (captured as Function1<Any?, Any?>).invoke(toggled)
                Unit
            }
            25 -> {
                // Only the station's id is passed on, not the StationInfo itself.
                val stationId = (capturedArg as StationInfo).id
                (captured as Function1<Any?, Any?>).invoke(stationId)
                Unit
            }
            26 -> {
                (captured as Function1<Any?, Any?>).invoke(capturedArg as KdsUpdate)
                Unit
            }
            27 -> {
                val set = captured as q0.b_2<*>
                val values = set.X
                val size = set.W
                // Visits indexes 0 until W of X and passes each value to z on capturedArg, in
                // array order.
                for (index in 0 until size) {
                    val value = values[index]
                    (capturedArg as o0.u_2).z(value as Any)
                }
                Unit
            }
            28 -> {
                val host = (captured as CaptureBridge).host
                // With a null host nothing is read or launched.
                if (host != null) {
                    val image = capturedArg as Pair<*, *>
                    // The pair is read as base64 data first and MIME type second, and both are
                    // passed to the ImageCaptureJob.
                    val base64 = image.first as String
                    val mimeType = image.second as String
                    val viewModel = host.viewModel
                    val uiState = viewModel.state
                    uiState.compareAndSet(null, uiState.value.copy(status = CaptureStatus.Processing))
                    viewModel.launchJob(ImageCaptureJob(viewModel, base64, mimeType, null))
                }
                Unit
            }
            else -> {
                // Every index without its own branch ends up here, so capturedArg must then be the
                // String handed to the TextCaptureJob.
                val host = (captured as CaptureBridge).host
                if (host != null) {
                    val text = capturedArg as String
                    val viewModel = host.viewModel
                    val uiState = viewModel.state
                    uiState.compareAndSet(
                        null,
                        uiState.value.copy(status = CaptureStatus.Processing, text = text)
                    )
                    viewModel.launchJob(TextCaptureJob(viewModel, text, null))
                }
                Unit
            }
        }
    }
}
