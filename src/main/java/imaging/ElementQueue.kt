/*
 * Holds four untyped fields whose roles depend on which methods are called. As a scoped XML
 * reader, monitor is the BeginElement that bounds the scope, queue is the shared EventBuffer,
 * stack is the current child reader and done is the end-of-scope flag. As a serial dispatcher,
 * monitor is the lock, queue holds the waiting QueuedTasks and done marks a task in flight.
 * writeText and endTag build output on a deque of OpenTags, and the companion sorts, groups and
 * trims camera output sizes.
 */
package imaging

import xml.QualifiedName
import xml.BeginElement
import xml.XmlToken
import util.LexerState
import xmllexer.LexerStates
import app.holder2.TypedHolder
import android.content.Context
import android.util.Pair
import android.util.Rational
import android.util.Size

import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.m0_2
import androidx.camera.core.impl.r_2

import tasks.QueuedTask

import app.encoding.ElementReaders
import containers.RingDeque
import containers.lastIndex

import dispatch.DispatchRunnable

import errors.XmlException

import logging.Logger

import options.Options

import sizing.AspectRatios
import sizing.SizeAreaComparator

import xml.EndElement
import xmlreader.EventBuffer

import xmlwriter.OpenTag
import xmlwriter.TextNode

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

public class ElementQueue() {
    var monitor: Any? = null
    var queue: Any? = null
    var stack: Any? = null
    var done: Boolean = false

    /**
     * Mode 5 starts with two ArrayLists and done already true. Any other mode sets up the
     * QueuedTask deque that execute and runNext use, with done false.
     */
    constructor(mode: Int) : this() {
        when (mode) {
            5 -> {
                monitor = Any()
                queue = ArrayList<Any?>()
                stack = ArrayList<Any?>()
                done = true
            }
            else -> {
                monitor = Any()
                queue = ArrayDeque<QueuedTask>()
                stack = AtomicReference<Any?>()
            }
        }
    }

    constructor(monitor: Context, queue: String, stack: Options, done: Boolean) : this() {
        this.monitor = monitor
        this.queue = queue
        this.stack = stack
        this.done = done
    }

    fun drain() { while (nextEvent() != null) { /* drain */ } }

    /**
     * Adds text as a TextNode to the innermost open tag, which is the deque's last element, found
     * through the ring's head and wrapIndex.
     */
    fun writeText(text: String) {
        val stack = stack as RingDeque<*>
        if (stack.isEmpty()) {
            throw XmlException("Attempted to serialize text or attribute without containing tag", 0)
        }
        if (stack.isEmpty()) {
            throw NoSuchElementException("ArrayDeque is empty.")
        }
        val elements = stack.elements
        val head = stack.head
        val tag = elements[stack.wrapIndex(lastIndex(stack) + head)] as OpenTag
        tag.children.add(TextNode(text))
    }

    /**
     * Returns a reader for the next child element, or null when this scope has none left. The
     * previous child must be drained first, or a BeginElement nested inside it would be returned
     * as a sibling.
     */
    fun advanceTag(): ElementQueue? {
        (stack as ElementQueue?)?.drain()
        var event: XmlToken?
        do {
            event = nextEvent()
        } while (event != null && event !is BeginElement)
        val start = event as? BeginElement
        val next = if (start != null) ElementReaders.forElement(start, queue as EventBuffer) else null
        stack = next
        return next
    }

    /**
     * Fills pending from the tokenizer until a token is available or the document ends. It then
     * peeks before polling so the scope's closing tag can be caught, and with no start element in
     * monitor no end tag stops the reader.
     */
    fun nextEvent(): XmlToken? {
        if (done) {
            return null
        }
        var buffer: EventBuffer
        var pending: RingDeque<XmlToken>
        do {
            buffer = queue as EventBuffer
            pending = buffer.pending as RingDeque<XmlToken>
            if (1 <= pending.size) {
                break
            }
            val tokenizer = buffer.tokenizer as TypedHolder
            if ((tokenizer.secondary as LexerState) == LexerStates.endOfDocument) {
                break
            }
            pending.addLast(tokenizer.nextEvent()!!)
        } while (true)
        val event = (if (pending.size > 0) pending[0] else null) as XmlToken?
        if (event != null) {
            val start = monitor as BeginElement?
            if (start != null && event is EndElement) {
                // Only the EndElement at the start's depth and with its name ends the scope, so a
                // nested element with the same name does not. That tag is consumed here, and done
                // makes every later call return null.
                if (event.depth == start.depth && event.name == start.name) {
                    buffer.poll()
                    done = true
                    return null
                }
            }
        }
        return buffer.poll()
    }

    /**
     * Pops the innermost tag before checking its name, so after a mismatch exception that tag is
     * no longer open. Closing the outermost tag writes the whole tree to the StringBuilder in
     * monitor.
     */
    fun endTag(name: QualifiedName) {
        val openTags = stack as RingDeque<*>
        val closing = (if (openTags.isEmpty()) null else openTags.removeLast()) as OpenTag?
            ?: throw XmlException("Unexpected end of tag while no tags are open", 0)
        val expected = closing.tag
        if (expected != name) {
            throw XmlException("Tried to end tag $name but expected end of $expected tag", 0)
        }
        if (openTags.isEmpty())
            closing.writeTo(monitor as StringBuilder)
    }

    /**
     * Runs tasks one at a time in order. Under the lock, the first call sets done and runs its
     * task at once, and later calls only enqueue while done is true. The task itself is started
     * outside the lock.
     */
    fun execute(runnable: Runnable, executor: Executor) {
        synchronized(monitor!!) {
            if (done) {
                (queue as ArrayDeque<QueuedTask>).add(QueuedTask(runnable, executor))
                return
            }
            done = true
        }
        executeNow(runnable, executor)
    }

    /**
     * Starts the next queued task, or clears done when none is left so the next execute runs
     * immediately.
     */
    fun runNext() {
        val task = synchronized(monitor!!) {
            val queue = queue as ArrayDeque<*>
            if (queue.isEmpty()) {
                done = false
                return
            }
            queue.remove() as QueuedTask
        }
        val executor = task.executor
        executeNow(task.runnable, executor)
    }

    /**
     * A rejected task is dropped and runNext moves on to the next one, so a rejection cannot leave
     * done set with nothing started.
     */
    fun executeNow(cb: Runnable, executor: Executor) = try {
        executor.execute(DispatchRunnable(this, 23, cb))
    } catch (e: RejectedExecutionException) {
        runNext()
    }

    fun getText(): String = (monitor as BeginElement).name.toString()

    /**
     * Uses the sizes of the first pair from h(K_2.C, null) whose first equals format, and
     * otherwise monitor's j(format). Returns a copy sorted with SizeAreaComparator(true), and logs
     * a warning but still returns when that copy is empty.
     */
    fun getSupportedSizes(config: m0_2): ArrayList<Size> {
        val format = config.p()
        val sizes: List<Size> = ((config as K_2).h(K_2.C, null) as List<Pair<Int, Array<Size>>>?)
            ?.find { it.first == format }?.second?.asList()
            ?: (monitor as r_2).j(format)

        val filtered = ArrayList(sizes)
        Collections.sort(filtered, SizeAreaComparator(true))

        if (filtered.isEmpty()) Logger.warn(
            "SupportedOutputSizesCollector",
            "The retrieved supported resolutions from camera info internal is empty. Format is $format."
        )
        return filtered
    }

    companion object {
        @JvmStatic
        fun aspectRatioFor(aspectRatio: Int, isPreview: Boolean): Rational? {
            if (aspectRatio != -1) {
                if (aspectRatio == 0) {
                    return if (isPreview) AspectRatios.RATIO_4_3 else AspectRatios.RATIO_3_4
                }
                if (aspectRatio == 1) {
                    return if (isPreview) AspectRatios.RATIO_16_9 else AspectRatios.RATIO_9_16
                }
                Logger.error("SupportedOutputSizesCollector", "Undefined target aspect ratio: $aspectRatio")
            }
            return null
        }

        @JvmStatic
        fun groupSizesByRatio(outputSizes: ArrayList<Size>): HashMap<Rational, ArrayList<Size>> {
            val map = HashMap<Rational, ArrayList<Size>>()
            for (rational in distinctAspectRatios(outputSizes)) {
                map[rational] = ArrayList()
            }
            for (size in outputSizes) {
                for (rational in map.keys) {
                    if (AspectRatios.matches(size, rational)) {
                        map[rational]!!.add(size)
                    }
                }
            }
            return map
        }

        @JvmStatic
        fun distinctAspectRatios(outputSizes: ArrayList<Size>): ArrayList<Rational> {
            val ratios = ArrayList<Rational>()
            ratios.add(AspectRatios.RATIO_4_3)
            ratios.add(AspectRatios.RATIO_16_9)

            sizes@ for (size in outputSizes) {
                val rational = Rational(size.width, size.height)
                if (!ratios.contains(rational)) {
                    for (existing in ratios) {
                        if (AspectRatios.matches(size, existing)) {
                            continue@sizes
                        }
                    }
                    ratios.add(rational)
                }
            }
            return ratios
        }

        @JvmStatic
        fun trimBelow(list: MutableList<Size>, sizeLimit: Size, keepRemoved: Boolean) {
            val below = ArrayList<Size>()
            for (i in list.indices.reversed()) {
                val size = list[i]
                if (size.width >= sizeLimit.width && size.height >= sizeLimit.height) break
                below.add(0, size)
            }
            list.removeAll(below)
            Collections.reverse(list)
            if (keepRemoved) list.addAll(below)
        }

        @JvmStatic
        fun trimAbove(list: MutableList<Size>, sizeLimit: Size, keepRemoved: Boolean) {
            val removed = ArrayList<Size>()
            for (i in list.indices) {
                val size = list[i]
                if (size.width <= sizeLimit.width && size.height <= sizeLimit.height) break
                removed.add(0, size)
            }
            list.removeAll(removed)
            if (keepRemoved) list.addAll(removed)
        }
    }
}
