/*
 * Tests TypedHolder roles built on Compose internals: node sets with a separate secondary set, a
 * refresh pass that notifies position-aware nodes, a state holding the intrinsic measure policy,
 * and lazy-layout slot reuse. It also covers a hit-path tracker that merges pointer chains and
 * dispatches event passes, the view-to-window matrix, and the animation result text. Each test
 * builds its own holder with a different constructor overload, so no state is shared between
 * tests.
 */
package app.holder2

import androidx.compose.ui.layout.MeasurePolicy
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.a_2
import androidx.test.core.app.ApplicationProvider
import app.ui.StateWriteCase
import app.wrapper.MultiWrapper
import cameracore.ChangeSet
import input.PointerEventData
import layout.Coordinates
import layout.SlotIdsSet
import lazylayout.ItemContentFactory
import modifier.ModifierNode
import node.DelegatingNode
import node.PositionAwareNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import pointerinput.PointerNode
import runtime.MutableState

class TypedHolderComposeTest : StateWriteCase() {
    private val coordinates = object : Coordinates {}

    @Test fun depthSortedSetsKeepLookaheadNodesOutOfTheMainSet() {
        val sets = TypedHolder(9)
        assertFalse(sets.hasEntries())
        val root = a_2(0)
        val deep = a_2(2)
        val other = a_2(1)
        // deep is added with true before root, yet primary lists root first, so the set does not
        // keep insertion order; the later add with false does not put deep into secondary.
        sets.addNode(deep, true)
        sets.addNode(root, true)
        sets.addNode(deep, false)
        sets.addNode(other, false)
        assertTrue(sets.hasEntries())
        assertEquals(listOf(root, deep), (sets.primary as ChangeSet).nodes.toList())
        assertEquals(listOf(other), (sets.secondary as ChangeSet).nodes.toList())
    }

    private class Positioned : ModifierNode(), PositionAwareNode {
        var calls = 0
        override fun onPositioned(coordinates: Coordinates) {
            calls++
        }
    }

    @Test fun refreshNodeTreeNotifiesPositionedNodesOfIdleLayouts() {
        // Both positioned nodes and the delegating node share one kind value, and the aggregate
        // child kinds carry it too, so the walk reaches first through the delegate and then its
        // child second.
        val first = Positioned().apply { kindSet = 0x100; coordinator = coordinates }
        val second = Positioned().apply { kindSet = 0x100; coordinator = coordinates }
        first.child = second
        val delegating = DelegatingNode().apply { kindSet = 0x100; aggregateChildKindSet = 0x100; delegate = first }
        val root = a_2().apply { C0 = true }
        root.u0.f = ModifierNode().apply { aggregateChildKindSet = 0x100; child = delegating }
        val unseen = Positioned().apply { kindSet = 0x100; aggregateChildKindSet = 0x100; coordinator = coordinates }
        // This child has a measure pending, so its node unseen is expected to get no callback.
        val measuring = a_2(1).apply { C0 = true; v0.measurePending = true; u0.f = unseen }
        root.t().add(measuring)
        TypedHolder.refreshNodeTree(root)
        // first and second are each notified once, and unseen is never notified.
        assertEquals(listOf(1, 1, 0), listOf(first.calls, second.calls, unseen.calls))
        // The flag set on both nodes before the refresh is false on both afterwards.
        assertFalse(root.C0 || measuring.C0)
    }

    @Test fun intrinsicsPolicyThrowsUntilAPolicyIsStored() {
        val intrinsics = TypedHolder(a_2())
        try {
            // Before a policy is stored in secondary, asking for it throws IllegalStateException.
            intrinsics.getIntrinsicSize()
            fail()
        } catch (expected: IllegalStateException) {
        }
        // The policy errors if it is ever used to measure, so getIntrinsicSize must return it
        // without measuring.
        val policy = MeasurePolicy { _, _ -> error("not measured") }
        @Suppress("UNCHECKED_CAST")
        (intrinsics.secondary as MutableState<Any?>).value = policy
        assertSame(policy, intrinsics.getIntrinsicSize())
    }

    @Test fun reusePolicyKeepsSevenSlotsPerContentType() {
        // Keys below 100 are rows and the others are headers, so the set holds ten rows and one
        // header.
        val policy = TypedHolder(ItemContentFactory { key -> if ((key as Int) < 100) "row" else "header" })
        val slots = SlotIdsSet((0 until 10).toMutableSet<Any?>().apply { add(100) })
        policy.getSlotsToRetain(slots)
        // Ten row slots are cut to seven (0 through 6), and the single header slot is kept.
        assertEquals((0 until 7).toList() + 100, slots.ids.toList())
        assertTrue(policy.areCompatible(1, 2))
        assertFalse(policy.areCompatible(1, 100))
    }

    private class Recorder(val name: String, val log: MutableList<String>) : ModifierNode() {
        override fun onPointerEvent(event: PointerEventData, pass: PointerEventPass) {
            log += "$name $pass"
        }
    }

    @Test fun hitPathTrackerSharesPathsAndDispatchesPassesInOrder() {
        val log = ArrayList<String>()
        val a = Recorder("a", log)
        val b = Recorder("b", log)
        val c = Recorder("c", log)
        val tracker = TypedHolder(coordinates)
        tracker.updateChain(1L, listOf(a, b))
        // Both chains start with a, so the tracker's root gets one child node for a, holding
        // pointer ids 1 and 2, with b and c beneath it.
        tracker.updateChain(2L, listOf(a, c))
        val root = tracker.secondary as MultiWrapper
        assertEquals(1, root.children!!.size)
        val nodeA = root.children!!.content[0] as PointerNode
        assertEquals(setOf(1L, 2L), nodeA.pointerIds)
        assertEquals(2, nodeA.children!!.size)

        assertTrue(tracker.propagateEvent(ChangeSet(PointerEventData(mapOf(1L to true))), true))
        // Initial and Final go from parent to child, while Main goes from child to parent; true
        // means pointer 1 reached a node.
        assertEquals(listOf("a Initial", "b Initial", "b Main", "a Main", "a Final", "b Final"), log)

        // Pointer 9 is on no path, so nothing is dispatched and false is returned.
        assertFalse(tracker.propagateEvent(ChangeSet(PointerEventData(mapOf(9L to true))), true))
        tracker.propagateEvent(ChangeSet(PointerEventData(mapOf(1L to false, 2L to true))), true)
        // After pointer 1 reports false, it is dropped from a, and b, which only pointer 1
        // reached, is pruned, leaving c.
        assertEquals(setOf(2L), nodeA.pointerIds)
        assertEquals(listOf(c), (0 until nodeA.children!!.size).map { (nodeA.children!!.content[it] as PointerNode).modifierNode })
    }

    @Test fun matrixToWindowAddsParentScrollOffsetsAndViewTransforms() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val parent = FrameLayout(context)
        val child = View(context)
        parent.addView(child)
        parent.layout(0, 0, 200, 200)
        child.layout(10, 20, 110, 120)
        parent.scrollTo(0, 5)
        child.translationX = 3f
        child.scaleX = 2f
        // Filled with 9 so that any entry the call fails to overwrite would show up in the mapped
        // origin.
        val matrix = FloatArray(16) { 9f }
        TypedHolder(FloatArray(16)).calculateMatrixToWindow(child, matrix)
        // The expected point is the view's origin mapped through the platform's
        // transformMatrixToGlobal, which includes the parent scroll, the layout offset, the
        // translation and the scale.
        val expected = floatArrayOf(0f, 0f).also { android.graphics.Matrix().apply(child::transformMatrixToGlobal).mapPoints(it) }
        assertEquals(Offset(expected[0], expected[1]), Matrix(matrix).map(Offset.Zero))
    }

    @Test fun animationResultPrintsReasonAndState() {
        // Takes a float state, a tag and a reason, and prints the reason before the state.
        assertEquals("AnimationResult(endReason=Finished, endState=0.5)", TypedHolder(0.5f, 13, "Finished").toString())
    }
}
