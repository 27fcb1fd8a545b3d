/*
 * Holds an integer kind and two untyped slots, primary and secondary, and each constructor fills
 * the slots for one role. Every method casts the slots to the types its role expects without
 * checking kind, so a slot of the wrong type surfaces as a ClassCastException. The roles include a
 * form-url serializer that writes prefixed name=value pairs into a shared buffer, and a pull XML
 * lexer whose TextStream sits in primary and whose current LexerState sits in secondary, replaced
 * on every nextEvent call. Other roles are a chunked read channel backed by a ChunkedReader,
 * pointer hit chains, camera and use-case maps, emoji span collection, a view-to-window matrix
 * calculator and a reflective constructor chooser. A companion function walks a layout node tree
 * recursively.
 */
package app.holder2

import androidx.compose.ui.layout.MeasurePolicy
import android.graphics.SurfaceTexture
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import android.widget.EditText
import androidx.camera.core.impl.d0_2
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.k0
import androidx.camera.core.impl.m0_2
import androidx.compose.ui.node.a_2
import androidx.lifecycle.MutableLiveData
import auth.Signer
import auth.SigningConfig
import base.Checks
import cameracore.CameraUnavailableException
import cameracore.ChangeSet
import cameracore.InitializationException
import cameracore.SurfaceResult
import camerafactory.CameraFactory
import capture.ContentCaptureApi
import chunked.ChunkedReader
import collect.CollectionFactory
import collection.ObjectVector
import ctor.DefaultConstructorCreator
import defaults.SharedDefaults
import emoji.EmojiProcessCallback
import emoji.EmojiRasterizer
import emoji.EmojiSpan
import emoji.EmojiSpannable
import emojiwidget.EmojiEditableFactory
import emojiwidget.EmojiTextWatcher
import errors.UnexpectedStateException
import fallback.FallbackConstructor
import futures.FutureCallback
import geometry.StateBuilder
import graphics.MatrixConversions
import graphics.MatrixOps
import http.TrailingHeaders
import input.PointerEventData
import jsonaccess.ReflectionAccessor
import jsonreflect.ObjectConstructor
import jsonreflect.TypeUtils
import jsontoken.TypeToken
import layout.Coordinates
import layout.SlotIdsSet
import layout.SlotReusePolicy
import lazylayout.ItemContentFactory
import lists.IndexedFactory
import logging.Logger
import modifier.ModifierNode
import node.DelegatingNode
import node.LayoutState
import node.NodeTreeSet
import node.NodeUtils
import node.PositionAwareNode
import platform.MatrixMath
import platform.WindowMatrixCalculator
import app.wrapper.MultiWrapper
import pointerinput.PointerNode
import preview.TextureListener
import runtime.MutableState
import runtime.Policies
import runtime.SnapshotStates
import sdkio.BufferText
import sdkio.ReadChannel
import sdkio.SdkBuffer
import serde.DeserializationException
import serde.FieldDescriptor
import serde.FieldTrait
import serde.ObjectDescriptor
import serde.PrimitiveSerializer
import serde.SdkSerializable
import serde.SerialKind
import serde.StructSerializer
import sorted.OrderedFactory
import spans.DefaultFactory
import util.CodePoints
import util.FormUrlNames
import util.LexerState
import util.Preconditions
import util.ViewAutofill
import xml.BeginElement
import xml.EndElement
import xml.Namespace
import xml.QualifiedName
import xml.TextToken
import xml.XmlToken
import xmllexer.EmptyTag
import xmllexer.ErrorFormat
import xmllexer.LexerStates
import xmllexer.OpenTag
import xmllexer.TextStream
import xmllexer.XmlReferences
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.AccessibleObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

/**
 * Several unrelated interfaces are implemented at once; each override only works on an instance
 * whose slots were filled by the constructor for that interface's role.
 */
@Suppress("UNCHECKED_CAST")
class TypedHolder : StructSerializer, PrimitiveSerializer, FutureCallback<Any?>, WindowMatrixCalculator,
        EmojiProcessCallback, SlotReusePolicy, ReadChannel {
    /**
     * Set by every constructor. Among the shown methods only toString reads it, for kinds 1, 8 and
     * 13; all other methods go by the slot types alone.
     */
    @JvmField
    val kind: Int
    /**
     * Its type depends on the constructor, for example a TextStream for the lexer, a
     * FormUrlSerializer for form output, a lock object for kind 19 or a scratch FloatArray for
     * kind 14.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Often mutable state that methods reassign; for the lexer it is the current LexerState, which
     * nextEvent and readTag replace as each token is read.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Fills the slots with fresh containers for the kinds listed; any other kind gets an empty
     * SparseIntArray in primary and the shared SharedDefaults instance in secondary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // addNode puts lookahead nodes into primary and other nodes into secondary, and
                // hasEntries checks both sets.
                primary = ChangeSet(4)
                secondary = ChangeSet(4)
            }
            12 -> primary = ObjectVector(arrayOfNulls<a_2>(16))
            15 -> {
                // Kind 15 pairs a reference vector with capacity 16 and a fresh ReferenceQueue.
                primary = ObjectVector(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            19 -> {
                // The plain object in primary serves as a lock: addCameras and getAllValues both
                // synchronize on it while they use the camera map in secondary.
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
            20 -> {
                primary = MutableLiveData<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            29 -> {
                primary = IndexedFactory(24)
                secondary = StateBuilder()
            }
            else -> {
                val defaults = SharedDefaults.instance
                primary = SparseIntArray()
                secondary = defaults
            }
        }
    }

    /**
     * Sets only kind and leaves both slots null; the flag argument is not read.
     */
    constructor(kind: Int, flag: Boolean) { this.kind = kind }

    /**
     * Reads go through the ChunkedReader, which wraps the raw channel. availableForRead and
     * isClosedForRead combine the reader's buffered chunk with the raw channel's state, while
     * cancel, closedCause and isClosedForWrite go straight to the raw channel.
     */
    constructor(channel: ReadChannel, signer: Signer, config: SigningConfig, bs: ByteArray, headers: TrailingHeaders) {
        kind = 25
        primary = channel
        secondary = ChunkedReader(MultiWrapper(29, channel), signer, config, bs, headers)
    }

    /**
     * Builds a nested form-url struct writer. Every QueryLiteral trait on the descriptor is
     * written at once as a prefixed key=value pair, so these literals come before any field the
     * caller writes afterwards.
     */
    constructor(parent: FormUrlSerializer, descriptor: ObjectDescriptor, prefix: String) {
        kind = 0
        primary = parent
        secondary = prefix
        for (literal in (descriptor.traits as Iterable<*>).filterIsInstance<QueryLiteral>()) {
            val serialKind = SerialKind.string
            val traits = setOf<FieldTrait>(SerialNameTrait(literal.key))
            val field = FieldDescriptor(serialKind, 0, traits)
            val serializer = primary as FormUrlSerializer
            val buffer = serializer.buffer
            // A separator is written only when the buffer already holds data, so the first pair in
            // the whole output has no leading ampersand.
            if (buffer.inner.size > 0L) buffer.writeUtf8("&", 0, 1)
            val s1 = secondary as String
            // A blank prefix is left out, and the name is then only the serial name of the field
            // built from the literal's key.
            val hasPrefix = !s1.isBlank()
            val out = serializer.buffer
            if (hasPrefix) BufferText.writeText(out, s1)
            BufferText.writeText(out, FormUrlNames.serialName(field))
            out.writeUtf8("=", 0, 1)
            // The literal value goes through serializeString, so it is encoded with
            // FormUrlNames.encode like every other string value.
            serializeString(literal.value)
        }
    }

    /**
     * onSuccess later releases the SurfaceTexture in primary and clears the detached texture on
     * the listener's owner.
     */
    constructor(listener: TextureListener, texture: SurfaceTexture) {
        kind = 3
        secondary = listener
        primary = texture
    }

    /**
     * Starts in the initial state, so the first nextEvent call skips leading whitespace and any
     * processing instructions before it reads the root tag.
     */
    constructor(stream: TextStream) {
        kind = 7
        primary = stream
        secondary = LexerStates.initial
    }

    /**
     * secondary is the root of the pointer hit tree that updateChain grows and propagateEvent
     * dispatches through; primary supplies the coordinates passed to buildCache.
     */
    constructor(coordinates: Coordinates) {
        kind = 4
        primary = coordinates
        secondary = MultiWrapper(16)
    }

    /**
     * Attaches an EmojiTextWatcher and swaps the EditText's editable factory for the shared emoji
     * factory.
     */
    constructor(text: EditText) {
        kind = 24
        primary = text
        val watcher = EmojiTextWatcher(text)
        secondary = watcher
        text.addTextChangedListener(watcher)
        // the shared editable factory is created once, under its lock
        if (EmojiEditableFactory.instance == null) {
            val lock = EmojiEditableFactory.lock
            synchronized(lock) {
                // Checked again inside the lock because another thread may have created the
                // factory between the unlocked check and taking the lock.
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // A failed class lookup is swallowed. The factory is still published, and
                        // watcherClass is left as it was.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                                EmojiEditableFactory::class.java.classLoader)
                    } catch (_: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Runs on every construction, so each EditText gets the one shared factory instance.
        text.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * secondary is a snapshot MutableState with structural equality that starts at null;
     * getIntrinsicSize reads it and fails while it is still null.
     */
    constructor(layoutNode: a_2) {
        kind = 10
        primary = layoutNode
        secondary = SnapshotStates.mutableStateOf(null, Policies.structural)
    }

    /**
     * primary answers the content types used by both slot policy methods; secondary is the
     * per-type counter map that getSlotsToRetain rebuilds on each call.
     */
    constructor(factory: ItemContentFactory) {
        kind = 23
        primary = factory
        secondary = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Backs the kind 1 toString: addPair appends name=value strings to primary, and toString
     * prints the simple class name of secondary followed by those strings.
     */
    constructor(instance: Any) {
        kind = 1
        Checks.checkNotNull(instance)
        secondary = instance
        primary = ArrayList<Any?>()
    }

    /**
     * The caller picks kind and both slots. A kind 13 instance built this way prints as
     * AnimationResult, with secondary as endReason and primary as endState.
     */
    constructor(o1: Any?, i: Int, o2: Any?) {
        kind = i
        primary = o1
        secondary = o2
    }

    /**
     * secondary is the camera id that getActiveUseCases logs. primary maps string keys to k0
     * entries, which isEnabled, updateEntry and the getActive methods read.
     */
    constructor(s: String) {
        kind = 21
        primary = LinkedHashMap<Any?, Any?>()
        secondary = s
    }

    /**
     * primary maps types to registered creators, which createFactory checks first; secondary is
     * the shared ReflectionAccessor used to open no-arg constructors that are not accessible.
     */
    constructor(map: Map<*, *>) {
        kind = 8
        secondary = ReflectionAccessor.instance
        primary = map
    }

    /**
     * primary is the scratch matrix that transformToRoot reuses for each step; secondary has two
     * elements because getLocationInWindow writes an x and a y into it.
     */
    constructor(fs: FloatArray) {
        kind = 14
        primary = fs
        secondary = IntArray(2)
    }

    companion object {
        @JvmStatic
        fun refreshNodeTree(layoutNode: a_2) {
            val delegate = layoutNode.v0
            if (delegate.layoutState == LayoutState.Idle && !delegate.layoutPending && !delegate.measurePending
                    && !layoutNode.D0 && layoutNode.D()) {
                val head = layoutNode.u0.f as ModifierNode
                var node: ModifierNode? = head
                // The chain is walked only while the current node's aggregateChildKindSet has the
                // bit; the first node without it ends the walk.
                if ((head.aggregateChildKindSet and 0x100) != 0) {
                    while (node != null) {
                        if ((node.kindSet and 0x100) != 0) {
                            var current: ModifierNode? = node
                            var stack: ObjectVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNode) {
                                    // walk the delegates; a single match is visited directly, more go on the stack
                                    var child = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 0x100) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = ObjectVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                // On the second match, the first match still held in
                                                // current is pushed onto the stack before the new
                                                // child, so no match is dropped.
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    if (count == 1) continue
                                }
                                // When no delegate matched, or several were stacked, the next node
                                // comes from NodeUtils.pop; the inner loop ends once current is
                                // null.
                                current = NodeUtils.pop(stack)
                            }
                        }
                        if ((node.aggregateChildKindSet and 0x100) == 0) break
                        node = node.child
                    }
                }
            }
            // Cleared on every node the recursion reaches, even when the node was not idle and no
            // callbacks ran.
            layoutNode.C0 = false
            val children = layoutNode.t()
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                // The do-while is entered only when size is positive, so index 0 of content
                // exists.
                do {
                    refreshNodeTree(content[i] as a_2)
                } while (++i < size)
            }
        }
    }

    @Throws(InitializationException::class)
    fun addCameras(factory: CameraFactory) {
        synchronized(primary!!) {
            try {
                for (s in LinkedHashSet(factory.availableCameraIds as ArrayList<String>)) {
                    Logger.debug("CameraRepository", "Added camera: $s")
                    (secondary as LinkedHashMap<Any?, Any?>)[s] = factory.getCamera(s)
                }
            } catch (e: CameraUnavailableException) {
                // An unavailable camera ends the loop. Cameras added before it stay in the map,
                // and the error is rethrown wrapped in InitializationException.
                throw InitializationException(e)
            }
        }
    }

    /**
     * False only when the node sets of both ChangeSets are empty; a node in either set makes it
     * true.
     */
    fun hasEntries(): Boolean {
        return !(((secondary as ChangeSet).nodes as NodeTreeSet).isEmpty() && ((primary as ChangeSet).nodes as NodeTreeSet).isEmpty())
    }

    /**
     * An unknown key gives false instead of failing on the !! below; for a known key the entry's c
     * flag decides.
     */
    fun isEnabled(s: String): Boolean {
        val map = primary as LinkedHashMap<String, k0>
        if (!map.containsKey(s)) return false
        return map[s]!!.c
    }

    /**
     * Writes a nested map field. The field's name gets the current prefix, a FormUrlMapSerializer
     * on the same parent serializer receives the caller's entries, and endMap closes it. With
     * prefix "P." and serial name "Tags", the map serializer sees "P.Tags".
     */
    fun updateElement(j: FieldDescriptor, block: (FormUrlMapSerializer) -> Unit) {
        val name = (secondary as String) + FormUrlNames.serialName(j)
        // the field's own serial name is replaced by the prefixed one
        val kept = ArrayList<FieldTrait>()
        for (trait in j.traits as Iterable<FieldTrait>) {
            if (trait !is SerialNameTrait) kept.add(trait)
        }
        // Every SerialNameTrait is filtered out before the new one is added, so the new descriptor
        // carries exactly one.
        val traits = kept.toMutableSet()
        traits.add(SerialNameTrait(name))
        val j1 = FieldDescriptor(j.kind, traits)
        val b = FormUrlMapSerializer(primary as FormUrlSerializer, j1)
        block(b)
        b.endMap()
    }

    /**
     * Fails with IllegalStateException through error while the state still holds null, so a
     * measure policy must be stored before anyone asks for the intrinsic size.
     */
    fun getIntrinsicSize(): MeasurePolicy = (secondary as MutableState<*>).value as MeasurePolicy?
            ?: error("Intrinsic size is queried but there is no measure policy in place.")

    /**
     * Below API 29 this returns null without touching either slot. From API 29 on it creates a
     * virtual autofill id under the view's own id through the content capture session; the !!
     * fails if the view has no id.
     */
    fun getAutofillId(virtualId: Long): AutofillId? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val session = primary as ContentCaptureSession
            val compatId = ViewAutofill.getAutofillId(secondary as View)!!
            ContentCaptureApi.newAutofillId(session, compatId.value as AutofillId?, virtualId)
        } else null
    }

    /**
     * Returns the next token and advances secondary, which records the lexer's position: initial,
     * beforeRoot, inside an OpenTag, just after an EmptyTag, or endOfDocument. Once at
     * endOfDocument, this and every later call return null.
     */
    fun nextEvent(): XmlToken? {
        val state = secondary as LexerState?
        val endOfDocument = LexerStates.endOfDocument
        val token: XmlToken?
        if (state == endOfDocument) {
            token = null
        } else if (state is EmptyTag) {
            val parent = state.parent
            secondary = parent ?: endOfDocument
            token = EndElement(state.depth, state.name)
        } else {
            var whitespaceOnly = true
            val stream = primary as TextStream
            if (state is OpenTag) {
                // text up to the next tag; whitespace-only text is skipped
                if (!stream.peekMatches("<") || stream.peekMatches("<![CDATA[")) {
                    val builder = StringBuilder()
                    while (true) {
                        val h1 = stream.readOrError("reading text node")
                        // Whitespace is appended but leaves whitespaceOnly unchanged, so a run of
                        // spaces and line breaks alone never counts as content.
                        if (h1 != '\t' && h1 != '\n' && h1 != '\r' && h1 != ' ') {
                            if (h1 != '&') {
                                if (h1 != '<') {
                                    builder.append(h1)
                                } else {
                                    // The continue skips the line that clears whitespaceOnly, so a
                                    // comment neither ends the text nor counts as content, and the
                                    // text on both sides of it joins into one token.
                                    if (stream.advanceIf("!--")) {
                                        skipComment()
                                        continue
                                    }
                                    if (!stream.advanceIf("![CDATA[")) {
                                        // Steps back over the '<' so that readTag, called now or
                                        // on the next call, sees the tag from its start.
                                        stream.rewind("looking for the beginning of a tag")
                                        val s = builder.toString()
                                        val openTag = secondary as OpenTag
                                        val closing = stream.peekMatches("</")
                                        val updated = OpenTag.markSeenChildren(openTag)
                                        secondary = updated
                                        // Whitespace-only text is dropped when the element already
                                        // had children, or when the next tag opens rather than
                                        // closes. For "<a> </a>" the text " " is returned, while
                                        // for "<a> <b/></a>" it is dropped and the BeginElement of
                                        // b comes next.
                                        if (whitespaceOnly && (openTag.seenChildren || !closing)) {
                                            return nextEvent()!!
                                        }
                                        return TextToken(updated.depth, s)
                                    }
                                    // CDATA content is appended as-is with no reference decoding,
                                    // and the flag below is cleared even when the content is
                                    // blank.
                                    val s = stream.readUntil("]]>", "trying to read CDATA content")
                                    stream.advance(3, "trying to read end of CATA")
                                    builder.append(s)
                                }
                            } else {
                                // An '&' starts a character or entity reference, which
                                // readCharReference reads through the ';' and turns into chars.
                                builder.append(readCharReference())
                            }
                            whitespaceOnly = false
                            continue
                        }
                        builder.append(h1)
                    }
                }
            } else {
                val initial = state == LexerStates.initial
                val beforeRoot = LexerStates.beforeRoot
                if (initial) {
                    // skip the prolog's processing instructions
                    skipWhitespace()
                    while (stream.advanceIf("<?")) {
                        while (true) {
                            // Skips the processing instruction's target up to the first
                            // whitespace. Its pseudo-attributes are then read with readAttribute
                            // and thrown away until "?>".
                            val offset = stream.offset
                            if (offset >= stream.end) break
                            val ch = (stream.source as String)[offset]
                            if (ch == '\t' || ch == '\n' || ch == '\r' || ch == ' ') break
                            stream.offset++
                        }
                        while (true) {
                            skipWhitespace()
                            if (stream.advanceIf("?>")) break
                            readAttribute()
                        }
                        skipWhitespace()
                    }
                    // With the prolog done, the state becomes beforeRoot, and the recursive call
                    // reaches the branch that reads the root tag.
                    secondary = beforeRoot
                    return nextEvent()
                }
                // OpenTag, EmptyTag, endOfDocument and initial were all handled above, so only
                // beforeRoot may remain; any other state is rejected here.
                if (state != beforeRoot) throw UnexpectedStateException(0)
                skipWhitespace()
            }
            token = readTag()
        }
        return token
    }

    /**
     * Reads a name, optional whitespace, '=', optional whitespace and a quoted value, and leaves
     * the stream just past the closing quote. Either quote character may open the value, only the
     * same one closes it, references are decoded, and a raw '<' is an error.
     */
    fun readAttribute(): Pair<QualifiedName, String> {
        val name = readQualifiedName()
        skipWhitespace()
        val stream = primary as TextStream
        val separator = stream.readOrError("trying to read attribute equals")
        val end = stream.end
        val source = stream.source as String
        if (separator == '=') {
            skipWhitespace()
            val quote = stream.readOrError("trying to read attribute value")
            if (quote != '\'' && quote != '"') {
                val message = "Unexpected '$quote' while trying to read attribute value"
                // The error context shows up to three characters on each side of the offset, with
                // line breaks shown as a middle dot and a caret under the offset. At offset 10 the
                // range is 7-13 and the caret follows three spaces; at offset 1 the start clamps
                // to 0.
                val start = Math.max(0, stream.offset - 3)
                val stop = Math.min(end - 1, stream.offset + 3)
                val snippet = source.substring(start, stop + 1)
                val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                val caret = " ".repeat(stream.offset - start) + "^"
                throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
            }
            val builder = StringBuilder()
            while (true) {
                val ch = stream.readOrError("trying to read a string")
                if (ch == '&') {
                    builder.append(readCharReference())
                    continue
                }
                if (ch == '<') break
                if (ch == quote) return Pair(name, builder.toString())
                builder.append(ch)
            }
            val message = "Unexpected '<' while trying to read a string"
            val start = Math.max(0, stream.offset - 3)
            val stop = Math.min(end - 1, stream.offset + 3)
            val snippet = source.substring(start, stop + 1)
            val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
            val caret = " ".repeat(stream.offset - start) + "^"
            throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
        }
        val message = "Unexpected '$separator' while trying to read attribute equals"
        val start = Math.max(0, stream.offset - 3)
        val stop = Math.min(end - 1, stream.offset + 3)
        val snippet = source.substring(start, stop + 1)
        val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
        val caret = " ".repeat(stream.offset - start) + "^"
        throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
    }

    /**
     * Scans a name from the current offset using the listed start and name character ranges, moves
     * the offset to the first character outside them or to stream.end, and splits the name on ':'.
     * "x:item" gives local "item" with prefix "x"; ":a", "a:" and "a::b" have an empty part and
     * "a:b:c" has three parts, so all of these fail.
     */
    fun readQualifiedName(): QualifiedName {
        val stream = primary as TextStream
        val source = stream.source as String
        val c = source[stream.offset]
        val end = stream.end
        if (c in 'a'..'z' || c in 'A'..'Z' || c == ':' || c == '_' || c in '\u00c0'..'\u00d6'
                || c in '\u00d8'..'\u00f6' || c in '\u00f8'..'\u02ff' || c in '\u0370'..'\u037d'
                || c in '\u037f'..'\u1fff' || c in '\u200c'..'\u200d' || c in '\u2070'..'\u218f'
                || c in '\u2c00'..'\u2fef' || c in '\u3001'..'\ud7ff') {
            var index = stream.offset + 1
            while (index < end) {
                val ch = source[index]
                val isNameChar = ch in 'a'..'z' || ch in 'A'..'Z' || ch in '0'..'9' || ch == ':' || ch == '-'
                        || ch == '.' || ch == '_' || ch == '\u00b7' || ch in '\u00c0'..'\u00d6'
                        || ch in '\u00d8'..'\u00f6' || ch in '\u00f8'..'\u02ff' || ch in '\u0300'..'\u036f'
                        || ch in '\u0370'..'\u037d' || ch in '\u037f'..'\u1fff' || ch in '\u200c'..'\u200d'
                        || ch in '\u203f'..'\u2040' || ch in '\u2070'..'\u218f' || ch in '\u2c00'..'\u2fef'
                        || ch in '\u3001'..'\ud7ff'
                if (!isNameChar) break
                index++
            }
            val text = stream.sliceTo(index)
            stream.offset = index
            val list = text.split(':')
            for (part in list) {
                // Only an empty part stops the loop; non-empty parts are simply passed over.
                if (part.length != 0) continue
                val message = "Cannot understand qualified name '$text'"
                val start = Math.max(0, stream.offset - 3)
                val stop = Math.min(end - 1, stream.offset + 3)
                val snippet = source.substring(start, 1 + stop)
                val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                val caret = " ".repeat(stream.offset - start) + "^"
                throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
            }
            return when (list.size) {
                1 -> QualifiedName(list[0], null)
                2 -> QualifiedName(list[1], list[0])
                else -> {
                    val message = "Cannot understand qualified name '$text'"
                    val start = Math.max(0, stream.offset - 3)
                    val stop = Math.min(end - 1, stream.offset + 3)
                    val snippet = source.substring(start, 1 + stop)
                    val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                    val caret = " ".repeat(stream.offset - start) + "^"
                    throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
                }
            }
        }
        val message = "Found '$c' but expected a valid XML start name character"
        val start = Math.max(0, stream.offset - 3)
        val stop = Math.min(end - 1, stream.offset + 3)
        val snippet = source.substring(start, 1 + stop)
        val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
        val caret = " ".repeat(stream.offset - start) + "^"
        throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
    }

    /**
     * Reads up to ';', consumes it, and resolves the text in order: a decimalRef match is parsed
     * in base 10, a hexRef match in base 16, then the named entity table is tried. For a hexRef
     * group of "41" the code point is 65, which goes to CodePoints.toChars.
     */
    fun readCharReference(): CharArray {
        val stream = primary as TextStream
        val reference = stream.readUntil(";", "trying to read a char/entity reference")
        stream.advance(1, "trying to read the end of a char/entity reference")
        val decimal = XmlReferences.decimalRef.matchEntire(reference)
        val codePoint: Int
        if (decimal != null) {
            // A decimal value beyond Int range makes codePoint throw NumberFormatException.
            codePoint = Integer.parseInt(decimal.groupValues[1])
        } else {
            val hex = XmlReferences.hexRef.matchEntire(reference)
            if (hex == null) {
                val named = XmlReferences.namedEntities[reference]
                if (named != null) return named as CharArray
                val message = "Unknown reference '$reference'"
                val start = Math.max(0, stream.offset - 3)
                val stop = Math.min(stream.end - 1, stream.offset + 3)
                val snippet = (stream.source as String).substring(start, stop + 1)
                val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                val caret = " ".repeat(stream.offset - start) + "^"
                throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
            }
            // Hex digits beyond Int range make toInt throw NumberFormatException, as in the
            // decimal branch.
            codePoint = hex.groupValues[1].toInt(16)
        }
        return CodePoints.toChars(codePoint)
    }

    /**
     * Expects '<' and then reads a comment, an end tag or a start tag. It sets secondary to the
     * resulting state, so the next nextEvent call continues from inside or after this tag.
     */
    fun readTag(): XmlToken {
        val stream = primary as TextStream
        val first = stream.readOrError("looking for the start of a tag")
        val source = stream.source as String
        val end = stream.end
        if (first != '<') {
            val message = "Unexpected character '$first' while looking for the start of a tag"
            val start = Math.max(0, stream.offset - 3)
            val stop = Math.min(end - 1, stream.offset + 3)
            val snippet = source.substring(start, stop + 1)
            val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
            val caret = " ".repeat(stream.offset - start) + "^"
            throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
        }
        if (stream.advanceIf("!--")) {
            skipComment()
            // Comments between tags are not tokens; the event after the comment is returned in
            // their place.
            return nextEvent()!!
        }
        if (stream.advanceIf("/")) {
            // A closing tag is only accepted inside an open element; in any other state this cast
            // throws.
            val openTag = secondary as OpenTag
            val name = readQualifiedName()
            val expected = openTag.name
            // A mismatch, such as "</b>" inside "<a>", fails with both names in the message.
            if (name != expected) {
                val message = "Unexpected '/$name' tag while looking for '/$expected' tag"
                val start = Math.max(0, stream.offset - 3)
                val stop = Math.min(end - 1, stream.offset + 3)
                val snippet = source.substring(start, stop + 1)
                val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                val caret = " ".repeat(stream.offset - start) + "^"
                throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
            }
            skipWhitespace()
            val last = stream.readOrError("looking for the end of a tag")
            if (last != '>') {
                val message = "Unexpected character '$last' while looking for the end of a tag"
                val start = Math.max(0, stream.offset - 3)
                val stop = Math.min(end - 1, stream.offset + 3)
                val snippet = source.substring(start, stop + 1)
                val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                val caret = " ".repeat(stream.offset - start) + "^"
                throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
            }
            val parent = openTag.parent
            // Closing the root moves to endOfDocument, after which nextEvent returns null.
            secondary = parent ?: LexerStates.endOfDocument
            return EndElement(openTag.depth, name)
        }
        val state = secondary as LexerState?
        val current = if (state is OpenTag) state else null
        // The enclosing OpenTag, if any, is marked as having children and becomes the new tag's
        // parent; at root level the parent is null.
        val parent = if (current != null) OpenTag.markSeenChildren(current) else null
        val name = readQualifiedName()
        skipWhitespace()
        val attributes = LinkedHashMap<QualifiedName, String>()
        val selfClosing: Boolean
        while (true) {
            val ch = stream.readOrError("looking for the end of a tag")
            // A '/' ends the attribute list and must be followed at once by '>', which is checked
            // below.
            if (ch == '/') {
                selfClosing = true
                break
            }
            if (ch == '>') {
                selfClosing = false
                break
            }
            // Any other character starts an attribute, so it is put back before readAttribute
            // reads the name.
            stream.rewind("looking for the beginning of an attribute")
            val attribute = readAttribute()
            // A repeated attribute name keeps its first position but takes the last pairs.
            attributes[attribute.first] = attribute.second
            skipWhitespace()
        }
        // Copies the map into pairs in insertion order, with shortcuts for zero entries and for
        // one entry.
        val pairs: Iterable<Pair<QualifiedName, String>> =
            if (attributes.size == 0) emptyList()
            else {
                val iterator = attributes.entries.iterator()
                if (!iterator.hasNext()) emptyList()
                else {
                    val first = iterator.next()
                    if (!iterator.hasNext()) listOf(Pair(first.key, first.value))
                    else {
                        val list = ArrayList<Pair<QualifiedName, String>>(attributes.size)
                        list.add(Pair(first.key, first.value))
                        do {
                            val next = iterator.next()
                            list.add(Pair(next.key, next.value))
                        } while (iterator.hasNext())
                        list
                    }
                }
            }
        // namespace declarations are split from the ordinary attributes
        val declarations = ArrayList<Pair<QualifiedName, String>>()
        val plain = ArrayList<Pair<QualifiedName, String>>()
        for (pair in pairs) {
            val isXmlns = pair.first.local == "xmlns"
            val prefix = pair.first.prefix
            // An unprefixed "xmlns" and every "xmlns:p" are declarations; a prefixed attribute
            // whose local part is "xmlns", such as "a:xmlns", stays a plain attribute.
            if (isXmlns && prefix == null || prefix == "xmlns") declarations.add(pair) else plain.add(pair)
        }
        val attributeMap = plain.toMap()
        // A default declaration maps to a Namespace with a null prefix; xmlns:p="u" gives
        // Namespace("u", "p").
        val namespaces = declarations.map { Namespace(it.second, if (it.first.local == "xmlns") null else it.first.local) }
        val newState: LexerState
        if (selfClosing) {
            if (stream.readOrError("looking for the end of a tag") != '>') {
                val message = "Unexpected characters while looking for the end of a tag"
                val start = Math.max(0, stream.offset - 3)
                val stop = Math.min(end - 1, stream.offset + 3)
                val snippet = source.substring(start, stop + 1)
                val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
                val caret = " ".repeat(stream.offset - start) + "^"
                throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
            }
            // An EmptyTag state makes the next nextEvent call produce the matching EndElement
            // without reading input.
            newState = EmptyTag(name, parent)
        } else {
            newState = OpenTag(name, parent, false)
        }
        secondary = newState
        return BeginElement(newState.currentDepth(), name, attributeMap, namespaces)
    }

    /**
     * Called with the offset just past "<!--"; it jumps to just after the next "-->", or fails
     * when no such text remains in the source.
     */
    fun skipComment() {
        val stream = primary as TextStream
        val from = stream.offset
        val source = stream.source as String
        val found = source.indexOf("-->", from)
        if (found >= 0) {
            val after = 3 + found
            stream.sliceTo(after)
            stream.offset = after
            return
        }
        val message = "Unexpected end-of-doc while " + "looking for the end of a comment"
        val start = Math.max(0, stream.offset - 3)
        val stop = Math.min(stream.end - 1, stream.offset + 3)
        val snippet = source.substring(start, stop + 1)
        val shown = ErrorFormat.newlines.replace(snippet, "\u00b7")
        val caret = " ".repeat(stream.offset - start) + "^"
        throw DeserializationException("$message\nAt offset ${stream.offset} (showing range $start-$stop):\n$shown\n$caret")
    }

    /**
     * Advances over spaces, tabs, CR and LF and stops at the first other character or at
     * stream.end; it never fails at end of input.
     */
    fun skipWhitespace() {
        while (true) {
            val stream = primary as TextStream
            val offset = stream.offset
            if (offset >= stream.end) return
            val ch = (stream.source as String)[offset]
            if (ch != ' ' && ch != '\r' && ch != '\n' && ch != '\t') break
            stream.offset++
        }
    }

    /**
     * Recurses to the top view first, then adds each view's own steps in order from the root down:
     * undo the view's scroll, move by its position, then apply its view matrix if that is not
     * identity. The top view uses its location in window instead of left and top. A child at left
     * 10, top 20, scrolled 5 down, adds a translation by (0, -5) and then one by (10, 20).
     */
    fun transformToRoot(view: View, matrix: FloatArray) {
        val parent = view.parent
        val scratch = primary as FloatArray
        if (parent is View) {
            transformToRoot(parent, matrix)
            val dx = -view.scrollX.toFloat(); val dy = -view.scrollY.toFloat()
            MatrixOps.reset(scratch); MatrixOps.translate(scratch, dx, dy)
            // The scratch matrix in primary is reset before each use, so one array serves every
            // step and every level of the recursion.
            MatrixMath.timesAssign(matrix, scratch)

            val left = view.left.toFloat(); val top = view.top.toFloat()
            MatrixOps.reset(scratch); MatrixOps.translate(scratch, left, top)
        } else {
            val location = secondary as IntArray
            // Fills the two-element array in secondary with the top view's x and y in the window.
            view.getLocationInWindow(location)
            val dx = -view.scrollX.toFloat(); val dy = -view.scrollY.toFloat()
            MatrixOps.reset(scratch); MatrixOps.translate(scratch, dx, dy)
            MatrixMath.timesAssign(matrix, scratch)

            val left = location[0].toFloat(); val top = location[1].toFloat()
            MatrixOps.reset(scratch); MatrixOps.translate(scratch, left, top)
        }
        // Applies the position translation that either branch left in scratch.
        MatrixMath.timesAssign(matrix, scratch)
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            // The platform View matrix holds the view's transform properties; it is converted into
            // scratch and applied only when it is not identity.
            MatrixConversions.setFrom(viewMatrix, scratch)
            MatrixMath.timesAssign(matrix, scratch)
        }
    }

    /**
     * Replaces the entry for a known id with a new k0 built from the new configs and copies c and
     * d over from the old entry; an unknown id is ignored, not added.
     */
    fun updateEntry(id: String, sessionConfig: e0_2, useCaseConfig: m0_2) {
        val map = primary as LinkedHashMap<String, k0>
        if (!map.containsKey(id)) return
        val updated = k0(sessionConfig, useCaseConfig)
        val previous = map[id]!!
        updated.c = previous.c
        updated.d = previous.d
        map[id] = updated
    }

    /**
     * writeValue runs after '=' has been written, so whatever it appends to the buffer becomes the
     * value of this pair.
     */
    fun writeAttribute(descriptor: FieldDescriptor, writeValue: () -> Unit) {
        val serializer = primary as FormUrlSerializer
        val buffer = serializer.buffer
        if (buffer.inner.size > 0L) buffer.writeUtf8("&", 0, 1)
        val prefix = secondary as String
        val hasPrefix = !prefix.isBlank()
        val out = serializer.buffer
        if (hasPrefix) BufferText.writeText(out, prefix)
        BufferText.writeText(out, FormUrlNames.serialName(descriptor))
        out.writeUtf8("=", 0, 1)
        writeValue.invoke()
    }

    /**
     * Keeps at most seven slots of each content type, in the order the set iterates, and removes
     * the rest from slotIds. The counter map is cleared first so counts never carry over from an
     * earlier call. For ten slots of one type, the first seven stay and the last three are
     * removed.
     */
    override fun getSlotsToRetain(slotIds: SlotIdsSet) {
        val map = secondary as LinkedHashMap<Any?, Int>
        map.clear()
        val iterator = slotIds.ids.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val type = (primary as ItemContentFactory).getContentType(slotId)
            var count = map[type] ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            count++
            map[type] = count
        }
    }

    /**
     * Follows the same layout as writeAttribute, with the value encoded by serializeString; a
     * blank prefix writes just the name, '=' and the encoded value.
     */
    override fun stringField(descriptor: FieldDescriptor, value: String) {
        val serializer = primary as FormUrlSerializer
        val buffer = serializer.buffer
        if (buffer.inner.size > 0L) buffer.writeUtf8("&", 0, 1)
        val prefix = secondary as String
        val hasPrefix = !prefix.isBlank()
        val out = serializer.buffer
        if (hasPrefix) BufferText.writeText(out, prefix)
        BufferText.writeText(out, FormUrlNames.serialName(descriptor))
        out.writeUtf8("=", 0, 1)
        serializeString(value)
    }

    /**
     * Stays null when handleEmoji never added a span, either because no emoji was handled or
     * because every call returned early on the cacheFlags bit.
     */
    override fun getResult(): Any? = primary as EmojiSpannable?

    override fun cancel(cause: Throwable?): Boolean = (primary as ReadChannel).cancel(cause)

    /**
     * Creates the EmojiSpannable on the first emoji, wrapping the sequence directly when it is
     * already a Spannable, then spans start to end with an EmojiSpan. Every path returns true.
     */
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, rasterizer: EmojiRasterizer): Boolean {
        if ((rasterizer.cacheFlags and 4) > 0) return true
        if (primary as EmojiSpannable? == null) {
            primary = EmojiSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = EmojiSpan(rasterizer)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Resets matrix first so its old contents are discarded before transformToRoot multiplies the
     * steps onto it.
     */
    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixOps.reset(matrix)
        transformToRoot(view, matrix)
    }

    override val availableForRead: Int
        get() {
            // Bytes held in the reader's current chunk are counted together with what the raw
            // channel still has.
            val buffered = (secondary as ChunkedReader).chunk.inner.size.toInt()
            return (primary as ReadChannel).availableForRead + buffered
        }

    override val closedCause: Throwable?
        get() = (primary as ReadChannel).closedCause

    /**
     * A nested struct is written by a new FormUrlSerializer on the same buffer whose prefix adds
     * this field's name and a dot; with prefix "A." and serial name "B", nested names start with
     * "A.B.".
     */
    override fun structField(descriptor: FieldDescriptor, value: SdkSerializable) {
        val prefix = (secondary as String) + FormUrlNames.serialName(descriptor) + "."
        value.serialize(FormUrlSerializer((primary as FormUrlSerializer).buffer, prefix))
    }

    override val isClosedForRead: Boolean
        get() {
            val reader = secondary as ChunkedReader
            // Data still held in the chunk keeps the channel open, even when the raw channel is
            // closed and the last chunk has been sent.
            return reader.chunk.inner.size == 0L && reader.hasLastChunkBeenSent && (primary as ReadChannel).isClosedForRead
        }

    override val isClosedForWrite: Boolean
        get() = (primary as ReadChannel).isClosedForWrite

    /**
     * Writes only the encoded value, with no separator and no name; the callers write those first.
     */
    override fun serializeString(value: String) {
        val serializer = primary as FormUrlSerializer
        val buffer = serializer.buffer
        BufferText.writeText(buffer, FormUrlNames.encode(value))
    }

    /**
     * Two slots may reuse each other exactly when their content types are equal, which includes
     * both being null.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = primary as ItemContentFactory
        return factory.getContentType(slotId) == factory.getContentType(reusableSlotId)
    }

    override fun booleanField(descriptor: FieldDescriptor, value: Boolean) {
        writeAttribute(descriptor, BooleanFieldWriter(this, value))
    }

    /**
     * There is nothing to close, because nested structs write straight into the shared buffer with
     * no closing delimiter.
     */
    override fun endStruct() {}

    override fun intField(descriptor: FieldDescriptor, value: Int) {
        writeAttribute(descriptor, IntFieldWriter(this, value))
    }

    /**
     * checkState fails when the result code equals 3. Otherwise the SurfaceTexture in primary is
     * released and the owner's detached texture reference is cleared.
     */
    override fun onSuccess(result: Any?) {
        Preconditions.checkState("Unexpected result from SurfaceRequest. Surface was provided twice.",
                (result as SurfaceResult).code != 3)
        Logger.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
        (primary as SurfaceTexture).release()
        val owner = (secondary as TextureListener).owner
        if (owner.detachedSurfaceTexture != null) {
            owner.detachedSurfaceTexture = null
        }
    }

    /**
     * Lookahead nodes always go into primary. Other nodes go into secondary only when primary does
     * not hold them at the time of the call.
     */
    fun addNode(node: a_2, lookahead: Boolean) {
        val set = primary as ChangeSet
        if (lookahead) {
            set.add(node)
        } else if (!set.contains(node)) {
            (secondary as ChangeSet).add(node)
        }
    }

    /**
     * A null value is written as "null", since Kotlin's toString on a null receiver returns that
     * text.
     */
    fun addPair(value: Any?, name: String) {
        val pair = name + "=" + value.toString()
        (primary as ArrayList<Any?>).add(pair)
    }

    /**
     * Grows the hit tree from secondary along one path of modifier nodes for a pointer. While the
     * path matches existing children, those children are reused and tagged with the pointer id.
     * From the first mismatch on, new nodes are chained, each the only child of the one before.
     * With an existing A and B below it and a list A, C, D, node A is reused, C is added under A
     * and D under C.
     */
    fun updateChain(pointerId: Long, list: List<*>) {
        var parent = secondary as MultiWrapper
        val size = list.size
        var matching = true
        for (i in 0 until size) {
            val modifierNode = list[i] as ModifierNode
            if (matching) {
                // reuse the child that already tracks this modifier node
                val children = parent.children as ObjectVector<*>
                val count = children.size
                var found: Any? = null
                if (count > 0) {
                    val content = children.content
                    var j = 0
                    do {
                        val candidate = content[j]
                        if ((candidate as PointerNode).modifierNode == modifierNode) {
                            found = candidate
                            break
                        }
                    } while (++j < count)
                }
                val existing = found as PointerNode?
                if (existing != null) {
                    existing.isIn = true
                    existing.pointerIds.add(pointerId)
                    parent = existing
                    continue
                }
                // A newly created node has no children yet, so searching stops for the rest of the
                // list.
                matching = false
            }
            val node = PointerNode(modifierNode)
            node.pointerIds.add(pointerId)
            (parent.children as ObjectVector<Any?>).add(node)
            parent = node
        }
    }

    override suspend fun read(sink: SdkBuffer, limit: Long): Long {
        // A negative limit throws IllegalArgumentException before any chunk is touched.
        require(limit >= 0L) { "Invalid limit ($limit) must be >= 0L" }
        // Returns -1 once ensureValidChunk reports that no chunk is left.
        if (!(secondary as ChunkedReader).ensureValidChunk()) {
            return -1L
        }
        // Reads from the current chunk only, so one call never spans two chunks.
        return (secondary as ChunkedReader).chunk.read(sink, limit)
    }

    /**
     * buildCache on the root decides whether dispatch happens at all. If it does, every top-level
     * child gets the main pass, then every child gets the final pass, and the hits are cleaned up.
     * The result is true when any child reported dispatch in either pass.
     */
    fun propagateEvent(changes: ChangeSet, isInBounds: Boolean): Boolean {
        val root = secondary as MultiWrapper
        val coordinates = primary as Coordinates
        if (!root.buildCache(changes.event as PointerEventData, coordinates, changes, isInBounds)) return false
        val children = root.children as ObjectVector<*>
        val count = children.size
        var dispatchedMain = false
        if (count > 0) {
            val content = children.content
            var i = 0
            do {
                // The child call comes before the '||', so every child is dispatched even after
                // another one has returned true.
                dispatchedMain = (content[i] as PointerNode).dispatchMainEventPass(changes, isInBounds) || dispatchedMain
            } while (++i < count)
        }
        val count2 = children.size
        var dispatchedFinal = false
        if (count2 > 0) {
            val content = children.content
            var i = 0
            do {
                dispatchedFinal = (content[i] as PointerNode).dispatchFinalEventPass(changes) || dispatchedFinal
            } while (++i < count2)
        }
        root.cleanUpHits(changes)
        return dispatchedFinal || dispatchedMain
    }

    /**
     * Any failure of the release future is rethrown as IllegalStateException, with the original as
     * its cause.
     */
    override fun onFailure(t: Throwable) {
        throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t)
    }

    /**
     * Kind 1 prints the simple class name of secondary followed by the pairs from addPair, for
     * example "Foo{a=1, b=2}". Kind 8 prints the map, kind 13 prints an AnimationResult, and other
     * kinds use Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val list = primary as ArrayList<*>
                val size = list.size
                var i = 0
                while (i < size) {
                    builder.append(list[i] as String)
                    // The separator goes only between items, so there is no trailing comma.
                    if (i < size - 1) builder.append(", ")
                    i++
                }
                builder.append('}').toString()
            }
            8 -> (primary as Map<*, *>).toString()
            13 -> "AnimationResult(endReason=" + secondary + ", endState=" + primary + ")"
            else -> super.toString()
        }
    }

    /**
     * A no-arg constructor wins, and is made accessible first if needed. Otherwise a Collection or
     * Map type gets a factory chosen by its interface, with the most specific test first, and any
     * other type gets FallbackConstructor.
     */
    fun createFactory(token: TypeToken): ObjectConstructor {
        val type: Type = token.type
        val map = primary as Map<*, *>
        // a registered creator for the type fails the cast
        if (map[type] != null) throw ClassCastException()
        val rawType: Class<*> = token.rawType
        if (map[rawType] != null) throw ClassCastException()

        var factory: ObjectConstructor? = null
        var creator: DefaultConstructorCreator? = null
        try {
            // NoSuchMethodException, thrown when the class has no no-arg constructor, is caught
            // below so the interface checks take over.
            val constructor: AccessibleObject = rawType.getDeclaredConstructor()
            if (!constructor.isAccessible) (secondary as ReflectionAccessor).makeAccessible(constructor)
            creator = DefaultConstructorCreator(constructor)
        } catch (ignored: NoSuchMethodException) {
        }
        if (creator != null) return creator

        if (Collection::class.java.isAssignableFrom(rawType)) {
            // SortedSet and EnumSet are also Sets, so they are tested before Set; any other
            // Collection, such as a List, falls through to IndexedFactory(12).
            if (SortedSet::class.java.isAssignableFrom(rawType)) factory = CollectionFactory(11)
            else if (EnumSet::class.java.isAssignableFrom(rawType)) factory = MultiWrapper(20, type)
            else if (Set::class.java.isAssignableFrom(rawType)) factory = OrderedFactory(12)
            else if (Queue::class.java.isAssignableFrom(rawType)) factory = DefaultFactory(12)
            else factory = IndexedFactory(12)
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // A ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it is tested
            // first.
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) factory = CollectionFactory(12)
            else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) factory = CollectionFactory(10)
            else if (SortedMap::class.java.isAssignableFrom(rawType)) factory = OrderedFactory(11)
            else {
                // A plain Map whose first type argument's raw class is not a String subtype gets
                // DefaultFactory(11). String keys, or a Map type without type arguments, get
                // IndexedFactory(11).
                if (type is ParameterizedType) {
                    val keyType = type.actualTypeArguments[0]
                    val canonical = TypeUtils.canonicalize(keyType)
                    val cls = TypeUtils.rawType(canonical)
                    canonical.hashCode()
                    if (!String::class.java.isAssignableFrom(cls))
                        return DefaultFactory(11)
                }
                factory = IndexedFactory(11)
            }
        }
        // Every Collection or Map branch assigns a factory or returns, so only other types reach
        // FallbackConstructor.
        if (factory != null) return factory

        return FallbackConstructor(rawType, type)
    }

    /**
     * For each entry whose c flag is set, in map insertion order, passes the entry's a value to
     * the new d0_2 through its a method, then logs the matching keys with the camera id from
     * secondary.
     */
    fun getActiveUseCases(): d0_2 {
        val builder = d0_2()
        val list = ArrayList<String>()
        for ((key, value) in primary as LinkedHashMap<String, k0>) {
            if (value.c) {
                builder.a(value.a)
                list.add(key)
            }
        }
        Logger.debug("UseCaseAttachState", "All use case: $list for camera: ${secondary as String?}")
        return builder
    }

    fun getActiveCases(): Collection<*> {
        val list = ArrayList<Any?>()
        for (entry in (primary as LinkedHashMap<String, k0>).entries) {
            if (entry.value.c) list += entry.value.a
        }
        // Returns a read-only collection over a new list, so later map changes do not show in it
        // and callers cannot change it.
        return Collections.unmodifiableCollection(list)
    }

    fun getActiveValues(): Collection<*> {
        val list = ArrayList<Any?>()
        for (entry in (primary as LinkedHashMap<String, k0>).entries) {
            // Gathers the b value of each entry whose c flag is set, in insertion order, into the
            // same kind of read-only collection as getActiveCases.
            if (entry.value.c) list += entry.value.b
        }
        return Collections.unmodifiableCollection(list)
    }

    fun getAllValues(): LinkedHashSet<Any?> {
        // Takes the same lock as addCameras, so the copy never sees a half-finished addCameras
        // call.
        synchronized(primary!!) {
            return LinkedHashSet<Any?>((secondary as LinkedHashMap<*, *>).values)
        }
    }
}
