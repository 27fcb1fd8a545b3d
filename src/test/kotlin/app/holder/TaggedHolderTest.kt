/*
 * Exercises TaggedHolder, whose constructor arguments pick among unrelated roles. The roles are a
 * work operation with a state LiveData and a future, DAO wrappers over a real WorkManager Room
 * database, a reader of stored transport events, registrar discovery from service metadata, a
 * descriptor builder with snapshots, and a tracker of pending results. There are also a keyset
 * kept in shared preferences, callbacks that settle future completers, font result posting,
 * user-info parsing, an image capacity check and indexed lists. Tests run under Robolectric, so
 * anything posted to the main looper runs only when idle() drains it.
 */
package app.holder

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.provider.FontsContractCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.SystemClock
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import app.encoding.IntEncoding
import app.encoding.Protobuf
import app.encoding.TagEncoding
import aws.smithy.kotlin.runtime.text.encoding.Encodable
import callbacks.TaggedCallback
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import common.TaggedProvider
import concurrent.ResultCompleter
import dao.DependencyRecord
import db.AppDatabase
import entries.IndexedEntry
import fonts.FontResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settable.ValueFuture
import store.EventDatabase
import store.EventStoreConfig
import store.StoredEvent
import tasks.TaskSource
import upload.EventUploader
import work.OperationFailed
import work.OperationSucceeded
import java.io.CharConversionException
import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Drains the paused main looper; tests that check posted state or callbacks must call this
     * first.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun operationSettlesOnlyOnTerminalStates() {
        val operation = TaggedHolder(9)
        val future = operation.second as ValueFuture
        // The initial state is posted, so the LiveData reads IN_PROGRESS only after the looper is
        // drained, and the future stays open until a terminal state is observed.
        idle()
        assertEquals("IN_PROGRESS", (operation.first as androidx.lifecycle.LiveData<*>).value.toString())
        assertFalse(future.isDone)
        val success = OperationSucceeded()
        operation.observe(success)
        // Observing a success state completes the future with that same state object.
        assertSame(success, future.get())

        val failing = TaggedHolder(9)
        val error = IllegalStateException("enqueue failed")
        failing.observe(OperationFailed(error))
        try {
            (failing.second as ValueFuture).get()
            fail()
        } catch (e: ExecutionException) {
            // A failure state completes the future exceptionally, and get wraps the original
            // throwable as the cause of an ExecutionException.
            assertSame(error, e.cause)
        }
    }

    @Test
    fun workDaosQueryRealRows() {
        // A real WorkDatabase with three work specs, so that dependency, tag and state rows refer
        // to work ids that exist.
        val room = WorkDatabase.create(context, Executors.newSingleThreadExecutor(), SystemClock(), true)
        listOf("a", "b", "c").forEach { room.workSpecDao().insertWorkSpec(WorkSpec(it, "Worker")) }
        val database = AppDatabase(room)

        val dependencies = TaggedHolder(database, 24)
        dependencies.insertWithTransaction(DependencyRecord("b", "a"))
        dependencies.insertWithTransaction(DependencyRecord("c", "a"))
        // The DAO does not promise an order for dependent ids, so they are sorted before the
        // comparison.
        assertEquals(listOf("b", "c"), dependencies.getDependentIds("a").sortedBy { it as String })
        assertEquals(emptyList<Any?>(), dependencies.getDependentIds(null))
        // b depends on a, so b has a pending prerequisite until a is set to SUCCEEDED.
        assertFalse(dependencies.hasNoPendingPrerequisites("b"))
        room.workSpecDao().setState(WorkInfo.State.SUCCEEDED, "a")
        assertTrue(dependencies.hasNoPendingPrerequisites("b"))

        val tags = TaggedHolder(database, 25)
        tags.insertWithTransaction(DependencyRecord("upload", "b"))
        tags.insertWithTransaction(DependencyRecord("upload", "b"))
        // Inserting the same tag twice still gives one tag for the work spec.
        assertEquals(listOf("upload"), tags.getTagsForWorkSpec("b"))

        val preferences = TaggedHolder(database, 26)
        // The same record type is used with a key and a Long value to write a preference row.
        preferences.insertWithTransaction(DependencyRecord("last_cancel_all_time_ms", 42L))
        assertEquals(42L, preferences.getLongPreference("last_cancel_all_time_ms"))
        assertNull(preferences.getLongPreference("missing"))
        // A missing key and a null key both give null rather than throwing.
        assertNull(preferences.getLongPreference(null))
        room.close()
    }

    @Test
    fun eventBatchCarriesMetadataInReadOrder() {
        // Rows are inserted directly through ContentValues, so the test controls which context
        // each event belongs to and knows each row id.
        val store = EventDatabase(context, null, EventStoreConfig(2))
        val db = store.writableDatabase
        fun row(table: String, vararg pairs: Pair<String, Any>) = db.insert(table, null, ContentValues().apply {
            // Byte arrays go in as blobs, and every other value is stored as its string form.
            pairs.forEach { (k, v) -> if (v is ByteArray) put(k, v) else put(k, v.toString()) }
        })
        val contextId = row("transport_contexts", "backend_name" to "cct", "priority" to 0)
        // Same backend with a different priority, so its event t3 must not appear in the batch.
        val other = row("transport_contexts", "backend_name" to "cct", "priority" to 1)
        val first = row("events", "context_id" to contextId, "transport_name" to "t1", "timestamp_ms" to 10, "uptime_ms" to 1, "payload" to byteArrayOf(1))
        val second = row("events", "context_id" to contextId, "transport_name" to "t2", "timestamp_ms" to 20, "uptime_ms" to 2,
            "payload" to byteArrayOf(2), "payload_encoding" to "json", "code" to 7)
        row("events", "context_id" to other, "transport_name" to "t3", "timestamp_ms" to 30, "uptime_ms" to 3, "payload" to byteArrayOf(3))
        row("events", "context_id" to contextId, "transport_name" to "t4", "timestamp_ms" to 40, "uptime_ms" to 4, "payload" to byteArrayOf(4))
        row("event_metadata", "event_id" to second, "name" to "k", "value" to "v")
        val transportContext = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build()

        val events = TaggedHolder(EventUploader(store), 0, transportContext).collectEvents()!!.map { it as StoredEvent }

        // Only the first two events of the matching context come back, in insertion order, even
        // though t4 also belongs to that context.
        assertEquals(listOf(first, second), events.map { it.id })
        assertEquals(emptyMap<String, String>(), events[0].event.metadata)
        // The first event has no payload_encoding column, and its payload encoding is expected to
        // be named proto.
        assertEquals("proto", events[0].event.encodedPayload.encoding.name)
        assertEquals(mapOf("k" to "v"), events[1].event.metadata)
        assertEquals(7, events[1].event.code)
        val unknown = TransportContext.builder().setBackendName("none").setPriority(Priority.DEFAULT).build()
        // A context with no stored rows gives an empty, non-null list.
        assertEquals(emptyList<Any?>(), TaggedHolder(EventUploader(store), 0, unknown).collectEvents()!!.toList())
        store.close()
    }

    @Test
    fun registrarDiscoveryReadsServiceMetadata() {
        val service = ServiceInfo().apply {
            packageName = context.packageName
            name = TaggedHolderTest::class.java.name
            metaData = Bundle().apply {
                // Only a key with the components prefix whose value is the registrar marker
                // counts; the second key has another value and the third lacks the prefix, and the
                // name returned is the part after the colon.
                putString("com.google.firebase.components:com.example.Registrar", "com.google.firebase.components.ComponentRegistrar")
                putString("com.google.firebase.components:com.example.Other", "something else")
                putString("unrelated", "com.google.firebase.components.ComponentRegistrar")
            }
        }
        shadowOf(context.packageManager).addOrUpdateService(service)
        val found = TaggedHolder(context, 0, TaggedCallback(0, TaggedHolderTest::class.java)).discoverRegistrars()
        assertEquals(listOf("com.example.Registrar"), found.map { (it as TaggedProvider).name })

        // No service is registered for ComponentName, so discovery returns an empty list.
        val missing = TaggedHolder(context, 0, TaggedCallback(0, ComponentName::class.java)).discoverRegistrars()
        assertTrue(missing.isEmpty())
    }

    @Test
    fun fieldDescriptorSnapshotIsNotChangedByLaterPuts() {
        val builder = TaggedHolder("tag")
        val first = TagEncoding(1, IntEncoding.DEFAULT)
        builder.putComponent(first)
        // The snapshot keeps only what was put before it was taken, keyed by the Protobuf class.
        val snapshot = builder.buildSnapshot()
        builder.putComponent(TagEncoding(2, IntEncoding.DEFAULT))
        assertEquals("tag", snapshot.name)
        assertEquals(mapOf(Protobuf::class.java to first), snapshot.properties)
        assertEquals(emptyMap<Any, Any>(), TaggedHolder("empty").buildSnapshot().properties)
    }

    /**
     * A minimal pending result on the main looper; createFailedResult returns the status itself so
     * that a cancelled result can be made ready.
     */
    private class Pending : BasePendingResult<Status>(Looper.getMainLooper()) {
        override fun createFailedResult(status: Status) = status
    }

    @Test
    fun trackerFailsFlaggedEntriesUnlessForced() {
        val tracker = TaggedHolder(20)
        val flagged = Pending()
        val quiet = Pending()
        val flaggedTask = TaskSource()
        val quietTask = TaskSource()
        (tracker.first as MutableMap<Any?, Any?>).putAll(mapOf(flagged to true, quiet to false))
        (tracker.second as MutableMap<Any?, Any?>).putAll(mapOf(flaggedTask to true, quietTask to false))

        // Without force, only flagged entries are failed: the flagged result becomes ready and the
        // flagged task fails with an ApiException carrying the status.
        tracker.cancelPendingResults(false, Status.RESULT_CANCELED)
        assertTrue(flagged.isReady)
        assertFalse(quiet.isReady)
        assertEquals(Status.RESULT_CANCELED, (flaggedTask.task.exception as ApiException).status)
        assertFalse(quietTask.task.isComplete)

        // The completion callback for quietTask stops it being tracked, so the forced cancel below
        // makes quiet ready but leaves quietTask incomplete.
        TaggedHolder(quietTask, 0, tracker).onComplete(null)
        tracker.cancelPendingResults(true, Status.RESULT_INTERNAL_ERROR)
        assertTrue(quiet.isReady)
        assertFalse(quietTask.task.isComplete)
    }

    @Test
    fun keysetRoundTripsThroughPreferences() {
        // Written with tag 7 and read back with tag 0 under the same key and preferences file; the
        // bytes include 0x7f and a negative value.
        TaggedHolder(context, "keyset", "prefs", 7).writeKeyset(byteArrayOf(1, 0x7f, -1))
        val reader = TaggedHolder(context, "keyset", "prefs", 0)
        assertEquals(listOf<Byte>(1, 0x7f, -1), reader.readKeyset().toList())

        val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The string stored under bad cannot be decoded, and an int stored under number is not a
        // string, so both must give CharConversionException, while an absent key gives
        // FileNotFoundException.
        prefs.edit().putString("bad", "zz").putInt("number", 3).commit()
        for ((key, expected) in listOf("bad" to CharConversionException::class, "number" to CharConversionException::class,
            "absent" to FileNotFoundException::class)) {
            try {
                TaggedHolder(context, key, "prefs", 0).readKeyset()
                fail(key)
            } catch (e: Exception) {
                assertEquals(expected, e::class)
            }
        }
    }

    private fun <T> future(attach: (ResultCompleter) -> TaggedHolder, run: (TaggedHolder) -> Unit): T? {
        lateinit var holder: TaggedHolder
        // getFuture runs its block at once, so holder is set before run calls onSuccess or
        // onFailure on it.
        val future = CallbackToFutureAdapter.getFuture<Any?> { holder = attach(ResultCompleter(it)); "test" }
        run(holder)
        // The ExecutionException is unwrapped so callers can catch the original throwable.
        return try { future.get() as T? } catch (e: ExecutionException) { throw e.cause!! }
    }

    @Test
    fun futureCallbacksSettleTheirCompleters() {
        assertEquals(5, future<Int>({ TaggedHolder(it) }) { it.onSuccess(5) })
        // With tag 3 and a stored value, success settles the future with the stored value and
        // ignores the argument.
        assertEquals("kept", future<String>({ TaggedHolder(it, 3, "kept") }) { it.onSuccess("ignored") })
        // With tag 0 and null, a failure settles the future with null instead of an exception.
        assertNull(future<Any>({ TaggedHolder(it, 0, null) }) { it.onFailure(IllegalStateException()) })
        val failure = IllegalArgumentException()
        try {
            // With tag 8, the failure reaches the future unchanged.
            future<Any>({ TaggedHolder(it, 8, null) }) { it.onFailure(failure) }
            fail()
        } catch (e: IllegalArgumentException) {
            assertSame(failure, e)
        }
        val surfaceFuture = ResolvableFuture.create<Any?>()
        // A RequestCancelledException passed to this callback cancels the separate surface future.
        CallbackToFutureAdapter.getFuture<Any?> { TaggedHolder(ResultCompleter(it), 0, surfaceFuture).onFailure(RequestCancelledException("x")) }
        assertTrue(surfaceFuture.isCancelled)
    }

    @Test
    fun providedSurfaceReportsHowTheSessionEnded() {
        val surface = android.view.Surface(android.graphics.SurfaceTexture(0))
        val results = ArrayList<SurfaceResult>()
        val used = ResolvableFuture.create<Any?>()
        // The executor runs inline; each result is reported when its used future settles, code 0
        // after a normal completion and code 1 after a RequestCancelledException, and each result
        // carries the surface.
        SurfaceRequest(android.util.Size(4, 3), used).provideSurface(surface, Runnable::run) { results.add(it) }
        used.set(null)
        val cancelled = ResolvableFuture.create<Any?>()
        SurfaceRequest(android.util.Size(4, 3), cancelled).provideSurface(surface, Runnable::run) { results.add(it) }
        cancelled.setException(RequestCancelledException("closed"))
        assertEquals(listOf(0, 1), results.map { it.code })
        assertSame(surface, results[1].surface)
    }

    @Test
    fun captureCapacityIsReaderSizeLessAcquired() {
        // The reader allows at most 4 images, so with 3 acquired one image is still available.
        val queue = ImageQueue(android.media.ImageReader.newInstance(4, 3, android.graphics.ImageFormat.JPEG, 4))
        queue.acquired = 3
        assertEquals(1, TaggedHolder(queue, 0, null).getAvailableImages())
        queue.acquired = 4
        try {
            // With all 4 acquired, rejectAcquire throws IllegalStateException with this message.
            TaggedHolder(queue, 0, null).rejectAcquire()
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Too many acquire images. Close image to be able to process next.", e.message)
        }
    }

    @Test
    fun fontResultReachesCallbackOnHandler() {
        val seen = ArrayList<Any>()
        val callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) { seen.add(typeface) }
            override fun onTypefaceRequestFailed(reason: Int) { seen.add(reason) }
        }
        // Results are posted to a main-looper Handler, so nothing reaches the callback until
        // idle().
        val holder = TaggedHolder(callback, 0, Handler(Looper.getMainLooper()))
        holder.postResult(FontResult(Typeface.DEFAULT, 0))
        holder.postResult(FontResult(null, -3))
        assertTrue(seen.isEmpty())
        idle()
        // A non-null typeface goes to onTypefaceRetrieved, and a null typeface delivers its reason
        // code -3 to onTypefaceRequestFailed.
        assertEquals(listOf<Any>(Typeface.DEFAULT, -3), seen)
    }

    @Test
    fun userInfoSplitsAtFirstColonAndDecodes() {
        val info = TaggedHolder(14)
        // The text is split at the first colon only, so the second part keeps its colon, and each
        // part is percent-decoded.
        info.parseUserInfo("us%20er:pa:ss")
        assertEquals("us er" to "pa:ss", (info.first as Encodable).decoded to (info.second as Encodable).decoded)
        // Without a colon, the whole text is the user and the second part is empty.
        info.parseUserInfo("user")
        assertEquals("user", (info.first as Encodable).decoded)
        assertTrue((info.second as Encodable).isEmpty)
    }

    @Test
    fun boundsTextAndIndexedEntries() {
        // The middle argument 10 does not appear in the text.
        assertEquals("Bounds{lower=1 upper=9}", TaggedHolder(1, 10, 9).toString())
        val list = TaggedHolder(18)
        val entries = List(3) { IndexedEntry() }
        entries.forEach { list.append(it) }
        // Appending assigns indexes 0, 1, 2 in append order.
        assertEquals(listOf(0, 1, 2), entries.map { it.index })
    }
}
