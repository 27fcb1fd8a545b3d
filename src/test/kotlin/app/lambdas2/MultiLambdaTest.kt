package app.lambdas2

import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.core.app.ApplicationProvider
import app.kds.ticket.I3_2
import app.ui.StateWriteCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import scanner.QrScanner

/**
 * Calls MultiLambda with a receiver, a case number and an argument, then invokes it with a scope
 * or value. The cases cover QR codes from a scanner, a shared listener that is counted per user,
 * mirrored grid placement and line spans, the back key ending a selection, edit command
 * descriptions, an insets union and typeface loading and caching.
 */
class MultiLambdaTest : StateWriteCase() {
    @Test
    fun qrCodeFromScannedRuns() {
        val codes = ArrayList<String>()
        val last = mutableStateOf<String?>(null)
        // Codes come from the code query parameter, from the last path segment, or from the
        // trimmed plain text, and are upper-cased. Extra values and blank or empty deliveries add
        // nothing, and neither does the repeated "plain-code". last keeps the raw text, and
        // nothing is taken after close.
        QrScanner.open(MultiLambda({ code: String -> codes.add(code) }, 24, last)).use {
            QrScanner.deliver("https://kds.example/login?x=1&code=ab12", "ignored")
            QrScanner.deliver(" https://C.LINKS.EXAMPLE/xy9z ")
            QrScanner.deliver("plain-code")
            QrScanner.deliver("   ")
            QrScanner.deliver()
            QrScanner.deliver("plain-code")
        }
        QrScanner.deliver("after close")
        assertEquals(listOf("AB12", "XY9Z", "PLAIN-CODE"), codes)
        assertEquals("plain-code", last.value)
    }

    @Test
    fun insetsListenerInstalledOnceAndRemovedWithTheLastUser() {
        val view = View(ApplicationProvider.getApplicationContext())
        val holder = a0.j0()
        val scope = DisposableEffectScope()
        // holder.s reads 2 after two invokes on the same view and 0 once both handles are
        // disposed, in either order.
        val first = MultiLambda(holder, 16, view).invoke(scope) as V.M_2
        val second = MultiLambda(holder, 16, view).invoke(scope) as V.M_2
        assertEquals(2, holder.s)
        second.dispose()
        first.dispose()
        assertEquals(0, holder.s)
    }

    @Test
    fun gridItemsPlaceMirroredAndNeedAPosition() {
        val placeable = S0.U_2().apply { W = 50; X = 10 }
        val item = b0.w_2("key", false, false, listOf(placeable), 0L, b0.w_2.Animator(S.r_2()))
        val scope = object : S0.T_2() {
            override fun a() = LayoutDirection.Rtl
            override fun b() = 300
        }
        val place = MultiLambda(listOf(item), 18, mutableStateOf(0))
        // Placing before the item's position is set fails with this message.
        val failure = runCatching { place.invoke(scope) }.exceptionOrNull()
        assertEquals("position() should be called first", failure?.message)
        item.m = 300
        item.n = I3_2.a(20, 7)
        // Right-to-left with scope width 300, W 50 and n at x 20 puts the placeable at x 300 − 50
        // − 20 = 230, with y 7 unchanged.
        place.invoke(scope)
        assertEquals(I3_2.a(230, 7), placeable.position)

        val spans = A.a_2 { A.a_2.Line(5, listOf(b0.b_2(2), b0.b_2(1))) }
        val lines = MultiLambda(spans, 17, b0.s_2 { from, span -> I3_2.a(from, span) }).invoke(3) as List<Pair<Int, o1.a_2>>
        assertEquals(listOf(5 to I3_2.a(0, 2), 6 to I3_2.a(2, 1)), lines.map { it.first to it.second.a })
    }

    @Test
    fun backKeyUpLeavesSelection() {
        val state = g0.v0_2(null, null).apply { handleState = g0.H_2.Selection }
        val manager = i0.M_2(state, i1.OffsetMapping { it }).apply { value = i1.v_2(i1.AnnotatedText("abc"), I3_2.a(1, 3), null) }
        val back = MultiLambda(state, 20, manager)
        // Back key down is not consumed. Key up is consumed and moves the value's b from (1, 3) to
        // (3, 3).
        assertEquals(false, back.invoke(N0.b_2(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))))
        assertEquals(true, back.invoke(N0.b_2(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))))
        assertEquals(I3_2.a(3, 3), manager.value.b)
    }

    @Test
    fun editCommandDescriptions() {
        val commit = i1.a_2(i1.AnnotatedText("hello"), 1)
        // The command equal to the receiver is marked " > " and the others get three spaces.
        // Unknown commands are named "{anonymous EditCommand}".
        assertEquals(" > CommitTextCommand(text.length=5, newCursorPosition=1)", MultiLambda(commit, 28, null).invoke(commit))
        assertEquals("   DeleteAllCommand()", MultiLambda(commit, 28, null).invoke(i1.f_2()))
        assertEquals("   Unknown EditCommand: {anonymous EditCommand}", MultiLambda(commit, 28, null).invoke(object : i1.i_2 {}))
    }

    @Test
    fun insetsUnionReplacesTheHeldValue() {
        val held = mutableStateOf(WindowInsets(0, 0, 0, 0))
        // The union keeps the larger inset on each side, left max(4, 2) = 4 and top max(1, 8) = 8,
        // and replaces the held value.
        MultiLambda(app.ui.compose2.q0_2(held), 99, WindowInsets(left = 4, top = 1)).invoke(WindowInsets(left = 2, top = 8))
        assertEquals(4, held.value.getLeft(Density(1f), LayoutDirection.Ltr))
        assertEquals(8, held.value.getTop(Density(1f)))
    }

    @Test
    fun typefaceLoadsAndCaches() {
        val cache = g1.b_2()
        val request = h1.r_2(null, 700, 0)
        // Case 25 loads the request with weight 700, and case 26 stores the result in the cache
        // under the same request.
        val loaded = MultiLambda(h1.e_2(h1.p_2()), 25, request).invoke({ _: Any? -> }) as h1.s_2
        assertTrue(loaded.b())
        MultiLambda(O4.g_2(f7.a_2(), cache), 26, request).invoke(loaded)
        assertEquals(loaded, cache[request])
        // A request with an unknown first value fails with "Could not load font", and nothing is
        // cached for weight 400.
        val failure = runCatching { MultiLambda(h1.e_2(h1.p_2()), 25, h1.r_2(Any(), 400, 0)).invoke({ _: Any? -> }) }
        assertEquals("Could not load font", failure.exceptionOrNull()?.message)
        assertNull(cache[h1.r_2(null, 400, 0)])
    }
}
