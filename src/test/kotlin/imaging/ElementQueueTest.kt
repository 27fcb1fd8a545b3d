/*
 * Tests ElementQueue in four roles. It is a serial task runner over any Executor and a reader of
 * XML events scoped to one element. It is also a writer that prints the tree when the outermost
 * tag closes, and a chooser of camera output sizes. The writer and size tests set the monitor and
 * stack fields directly.
 */
package imaging

import android.util.Rational
import android.util.Size
import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.m0_2
import androidx.camera.core.impl.r_2
import app.encoding.ElementReaders
import app.holder2.TypedHolder
import containers.RingDeque
import errors.XmlException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xml.BeginElement
import xml.QualifiedName
import xml.TextToken
import xmllexer.TextStream
import xmlreader.EventBuffer
import xmlwriter.OpenTag

@RunWith(RobolectricTestRunner::class)
class ElementQueueTest {
    @Test
    fun tasksRunOneAtATimeInOrderAndARejectedOneIsSkipped() {
        val queue = ElementQueue(0)
        val pool = Executors.newFixedThreadPool(4)
        val order = Collections.synchronizedList(ArrayList<Int>())
        val running = AtomicInteger()
        val overlaps = AtomicInteger()
        val done = CountDownLatch(20)
        // Twenty 2 ms tasks go to a four-thread pool. Any running count above 1 means two tasks
        // overlapped, and order records when each task finished.
        for (i in 0 until 20) queue.execute({
            if (running.incrementAndGet() > 1) overlaps.incrementAndGet()
            Thread.sleep(2)
            order.add(i)
            running.decrementAndGet()
            done.countDown()
        }, pool)
        done.await(10, TimeUnit.SECONDS)
        pool.shutdown()
        pool.awaitTermination(10, TimeUnit.SECONDS) // the queue finishes its bookkeeping after the last task
        assertEquals((0 until 20).toList(), order)
        assertEquals(0, overlaps.get())

        val ran = ArrayList<String>()
        // This executor throws instead of running, so the task never runs. The queue must skip it
        // and still run the next task.
        queue.execute({ ran.add("rejected") }, Executor { throw RejectedExecutionException() })
        queue.execute({ ran.add("next") }, Executor { it.run() })
        assertEquals(listOf("next"), ran)
    }

    @Test
    fun subTreeReadersStopAtTheirOwnEndTag() {
        val buffer = EventBuffer(TypedHolder(TextStream("<a><b>x</b><c/></a>")))
        // This is the reader for the root <a>. Each advanceTag returns a reader for the next child
        // element, whose getText gives the tag name.
        val root = ElementReaders.forElement(buffer.poll() as BeginElement, buffer)!!
        val b = root.advanceTag()!!
        assertEquals("b", b.getText())
        assertEquals("x", (b.nextEvent() as TextToken).value)
        // Null marks the end of b's own events, even though the buffer still holds c and </a>.
        assertNull(b.nextEvent())
        assertEquals("c", root.advanceTag()!!.getText())
        assertNull(root.advanceTag())
        assertNull(root.nextEvent())
        assertNull(ElementQueue(5).nextEvent())
    }

    @Test
    fun writerSerialisesTheTreeWhenTheOutermostTagEnds() {
        val out = StringBuilder()
        val open = RingDeque<OpenTag>()
        val writer = ElementQueue().apply { monitor = out; stack = open }
        // With no open tag on the stack, text is rejected.
        assertThrows(XmlException::class.java) { writer.writeText("x") }
        val a = OpenTag(QualifiedName("a", null))
        val b = OpenTag(QualifiedName("b", null))
        a.children.add(b)
        open.addLast(a)
        open.addLast(b)
        writer.writeText("x<y")
        writer.endTag(QualifiedName("b", null))
        // Ending b leaves a open, so nothing is written yet.
        assertEquals("", out.toString())
        val wrong = assertThrows(XmlException::class.java) { writer.endTag(QualifiedName("c", null)) }
        // The message names a, the tag left on top after b was popped.
        assertEquals("Tried to end tag c but expected end of a tag", wrong.message)
        // a is pushed back so that the next endTag finds it on top and closes the outermost tag.
        open.addLast(a)
        writer.endTag(QualifiedName("a", null))
        assertEquals("<a><b>x&lt;y</b></a>", out.toString())
    }

    @Test
    fun outputSizesComeFromTheConfigOrTheCameraAndAreGroupedByRatio() {
        val camera = object : r_2 {
            override fun j(format: Int) = listOf(Size(640, 480), Size(1920, 1080))
        }
        val queue = ElementQueue().apply { monitor = camera }
        class Config(val sizes: List<android.util.Pair<Int, Array<Size>>>?) : m0_2, K_2 {
            override fun p() = 256
            override fun h(option: Any, default: Any?) = sizes ?: default
        }
        // Without configured sizes, the camera's list is used, sorted by area with the largest
        // first.
        assertEquals(listOf(Size(1920, 1080), Size(640, 480)), queue.getSupportedSizes(Config(null)))
        val own = Config(listOf(android.util.Pair(256, arrayOf(Size(320, 240), Size(4000, 3000)))))
        // Sizes configured for the format given by p() replace the camera's list and are sorted
        // the same way.
        assertEquals(listOf(Size(4000, 3000), Size(320, 240)), queue.getSupportedSizes(own))

        assertEquals(Rational(4, 3), ElementQueue.aspectRatioFor(0, true))
        assertEquals(Rational(9, 16), ElementQueue.aspectRatioFor(1, false))
        assertNull(ElementQueue.aspectRatioFor(7, true))
        // 1920x1088 is not exactly 16:9 (1.765 against 1.778), yet it lands in the 16:9 group, so
        // grouping tolerates near ratios.
        val groups = ElementQueue.groupSizesByRatio(arrayListOf(Size(640, 480), Size(1920, 1088), Size(500, 500)))
        assertEquals(listOf(Size(1920, 1088)), groups[Rational(16, 9)])
        assertEquals(listOf(Size(500, 500)), groups[Rational(1, 1)])

        val sizes = mutableListOf(Size(4000, 3000), Size(1920, 1080), Size(640, 480))
        ElementQueue.trimBelow(sizes, Size(1280, 720), true)
        // Nothing is removed. 1920x1080, the smallest size not below 1280x720, moves to the front,
        // and the others keep their order.
        assertEquals(listOf(Size(1920, 1080), Size(4000, 3000), Size(640, 480)), sizes)
    }
}
