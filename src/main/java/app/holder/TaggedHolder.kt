/*
 * Holds two untyped slots, first and second, whose meaning is fixed by the integer kind chosen at
 * construction. Each method casts the slots to the types its role expects, so a method only works
 * on an instance built with matching contents. The roles include keyset storage in shared
 * preferences, work-database queries through AppDatabase, and transactional event loading, where
 * collectEvents builds a kind-4 holder whose apply runs inside the store's transaction. Other
 * roles are future callbacks, where onSuccess and onFailure branch on kind, and a pair of
 * synchronized weak maps that onComplete trims and cancelPendingResults fails in bulk.
 */
package app.holder

import app.encoding.TagEncoding
import app.encoding.Protobuf
import com.google.android.gms.common.api.ApiException
import com.google.android.datatransport.runtime.TransportContext
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.BaseBundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.Surface

import androidx.lifecycle.MutableLiveData

import aws.smithy.kotlin.runtime.text.encoding.Encodable
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

import callbacks.TaggedCallback
import common.Checks
import common.HexCodec
import common.OperationState
import common.TaggedProvider
import common.ThreadChecks
import concurrent.ResultCompleter
import dao.DependencyRecord
import dao.InsertAdapter
import db.AppDatabase
import db.SqlQuery
import drawing.DrawHost
import encoders.FieldSpec
import entries.IndexedEntry
import fonts.DeliveryTask
import fonts.FontResult
import functions.ValueFunction
import futures.CompletionCallback
import futures.DeferredCall
import futures.FutureHelpers
import graphics.RenderSettings
import mapping.Mapper
import pending.PendingFuture
import readers.EventRowCollector
import requests.RequestCallback
import settable.ValueFuture
import sources.SourceHandle
import store.EventDatabase
import store.EventMetadata
import store.StoreFunction
import store.StoredEvent
import sync.GuardedTask
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskSource
import upload.EventUploader
import util.ResultConsumer
import work.OperationFailed
import work.OperationSucceeded
import work.WorkOperation

import java.io.CharConversionException
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.WeakHashMap

/**
 * Multi-purpose holder: [kind] selects which role an instance plays and how [first] and [second] are used.
 */
class TaggedHolder : CompletionCallback, GuardedTask, StoreFunction, WorkOperation, CompletionListener {


    /**
     * Fixed at construction; the constructors, onSuccess, onFailure and toString branch on it, and
     * every other method relies on the slots it implies.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = MutableLiveData<Any?>()
                second = ValueFuture()
                // Publishes the in-progress state first, so the LiveData has an initial value
                // while the future stays pending until observe receives a success or failure
                // state.
                observe(WorkOperation.inProgress)
            }
            14 -> {
                // Both slots share the single Encodable.Empty value, the same state that
                // parseUserInfo produces for an empty string.
                second = Encodable.Empty
                first = second
            }
            18 -> {
                first = ArrayList<Any>()
                second = LinkedHashSet<Any>()
            }
            20 -> {
                // Weak keys let an entry vanish once its key is otherwise unreachable; the
                // synchronized wrappers are the monitors cancelPendingResults locks while copying.
                first = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                second = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }

            else -> HashSet<Any>()

        }
    }

    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(holder: DrawHost) {
        this.kind = 12
        this.second = holder
        first = TaggedCallback(kind, this)
    }

    /**
     * Kind 7 keeps an editor for writeKeyset, and any other kind keeps the preferences for
     * readKeyset; in both cases a null prefsName selects the default shared preferences, and key
     * is the preference key both methods use.
     */
    constructor(context: Context, key: String?, prefsName: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                this.second = key
                val applicationContext = context.applicationContext
                first = if (prefsName == null)
                    PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                else
                    applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            }
            else -> {
                this.second = key
                val applicationContext = context.applicationContext
                first = if (prefsName == null) {
                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                } else {
                    applicationContext.getSharedPreferences(
                        prefsName,
                        Context.MODE_PRIVATE
                    )
                }
            }
        }
    }


    /**
     * Generic slot constructor; collectEvents uses it with kind 4 to pair an event store with a
     * transport context for apply.
     */
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(s: String?) {
        this.kind = 17
        this.second = null
        this.first = s
    }

    constructor(s: String?, handle: SourceHandle?, mapper: Mapper?) {
        this.kind = 16
        second = s
        first = handle
    }

    constructor(completer: ResultCompleter) {
        this.kind = 8
        this.first = completer
        // The default transform is FutureHelpers.identity, which onSuccess applies for kind 8
        // before setting the completer.
        this.second = FutureHelpers.identity

    }

    constructor(database: AppDatabase, kind: Int) {
        this.kind = kind
        this.first = database
        // Picks the InsertAdapter mode from kind (24 gives 1, 25 gives 3, 26 gives 6, anything
        // else 0); insertWithTransaction uses that adapter.
        when (kind) {
            24 -> {
                this.second = InsertAdapter(database, 1)

            }
            25 -> {
                this.second = InsertAdapter(database, 3)

            }
            26 -> {
                this.second = InsertAdapter(database, 6)

            }
            else -> {
                this.second = InsertAdapter(database, 0)

            }
        }
    }

    /**
     * Copies the map in second into an unmodifiable map, so later putComponent calls do not change
     * a snapshot already built; a null map becomes an empty map.
     */
    fun buildSnapshot(): FieldSpec {
        return FieldSpec(
            first as String?,
            if (second as HashMap<*, *>? == null) Collections.emptyMap<Any?, Any?>() else Collections.unmodifiableMap(
                HashMap<Any?, Any?>(second as HashMap<*, *>)
            )
        )
    }


    /**
     * Loads one batch of stored events for the transport context in second, then attaches their
     * metadata. It is meant to run as a store function inside the store's transaction, with first
     * holding the EventDatabase.
     */
    override fun apply(obj: Any?): Any? {
        val database = obj as SQLiteDatabase
        val defaultEncoding = EventDatabase.defaultEncoding
        val store = first as EventDatabase

        val events = ArrayList<StoredEvent>()
        val transportContext = second as TransportContext?

        val contextId = EventDatabase.findContextId(database, transportContext)
        // With no context id the event list stays empty, so the metadata query below gets an empty
        // id list and nothing is merged.
        if (contextId != null) {
            // The query's limit is config.loadBatchSize, so one call returns at most that many
            // events; EventRowCollector turns each row into a StoredEvent in the list.
            EventDatabase.withCursor(
                database.query(
                    "events",
                    arrayOf(
                        "_id",
                        "transport_name",
                        "timestamp_ms",
                        "uptime_ms",
                        "payload_encoding",
                        "payload",
                        "code",
                        "inline"
                    ),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null as String?,
                    null as String?,
                    null as String?,
                    store.config.loadBatchSize.toString()
                ), EventRowCollector(store, events, transportContext)
            )
        }
        val metadata = HashMap<Any?, Any?>()
        // For events with ids 3, 5 and 9, the selection becomes event_id IN (3,5,9); the comma is
        // skipped after the last id.
        val sb =
            StringBuilder("event_id IN (")
        for (index in events.indices) {
            sb.append(events[index].id)
            if (index < events.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        EventDatabase.withCursor(
            database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                sb.toString(),
                null,
                null as String?,
                null as String?,
                null as String?
            ), TaggedCallback(7, metadata)
        )
        // ListIterator.set swaps each rebuilt event in place, so the returned list keeps the
        // query's order.
        val listIterator = events.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next() as StoredEvent
            if (metadata.containsKey(event.id)) {
                val builder = event.event.toBuilder()
                val eventId = event.id
                // Expects the callback to have grouped metadata rows into a set per event id; each
                // name and value is copied onto a builder of the original event.
                for (entry in (metadata[eventId]) as Set<EventMetadata>) {
                    builder.addMetadata(entry.name, entry.value)
                }
                listIterator.set(StoredEvent(eventId, event.context, builder.build()))
            }
        }
        return events

    }


    /**
     * Removes the task source in first from the map held in the other holder's second slot, which
     * is the map cancelPendingResults fails in bulk, so a finished task is no longer failed there.
     */
    override fun onComplete(task: PendingTask?) {
        ((second as TaggedHolder).second as MutableMap<Any?, Any?>).remove(first as TaskSource?)
    }

    /**
     * Reads the meta-data of the service class named by the callback target and returns one
     * provider of kind 4 per registrar class name found. A missing PackageManager, missing service
     * info or unknown component only logs a warning and yields an empty list.
     */
    fun discoverRegistrars(): ArrayList<Any> {


        val list = ArrayList<Any>()


        val callback = second as TaggedCallback

        val context: Context = first as Context

        val serviceClass = callback.target as Class<*>
        var metadata: BaseBundle? = null

        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = packageManager.getServiceInfo(
                    ComponentName(
                        context,
                        serviceClass
                    ), PackageManager.GET_META_DATA
                )
                if (serviceInfo != null) {
                    metadata = serviceInfo.metaData
                } else {
                    Log.w(
                        "ComponentDiscovery",
                        "$serviceClass has no service info."
                    )
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }


        val names = ArrayList<String>()
        if (metadata == null) {
            Log.w(
                "ComponentDiscovery",
                "Could not retrieve metadata, returning empty list of registrars."
            )
        } else {
            // A key counts only when its value equals the registrar marker string and it has the
            // expected prefix; the class name is what follows the prefix, so
            // "com.google.firebase.components:a.B" yields "a.B".
            for (key in metadata!!.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar" == metadata!!.get(key)
                    && key.startsWith("com.google.firebase.components:")
                ) {
                    names.add(key.substring("com.google.firebase.components:".length))
                }
            }
        }
        for (s in names) {
            list.add(TaggedProvider(4, s))
        }


        return list

    }

    /**
     * Sets the entry's index to the list size before adding it, so the first entry gets 0, the
     * next 1, and each index matches its list position.
     */
    fun append(entry: IndexedEntry) {

        (first as ArrayList<Any?>).apply {
            entry.index = this.size

            this.add(entry)
        }


    }

    fun getSettings(): RenderSettings =
        (second as DrawHost).state.settings


    /**
     * Must be called on the main thread once the image queue exists; it reads capacity minus
     * acquired under the queue's lock, so a capacity of 4 with 1 acquired gives 3.
     */
    fun getAvailableImages(): Int {
        ThreadChecks.checkMainThread()
        Checks.checkState("The ImageReader is not initialized.", first as ImageQueue? != null)
        return (first as ImageQueue).run {
            synchronized(this.lock) {
                this.reader.capacity() - this.acquired
            }
        }
    }

    /**
     * A null id binds SQL NULL, and =NULL matches no row, so the result is empty. The cursor is
     * closed and the query released in finally even if reading throws.
     */
    fun getDependentIds(s: String?): ArrayList<Any?> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        (first as AppDatabase).checkThread()
        val cursor: Cursor = (first as AppDatabase).query(query)
        return try {
            val arrayList = ArrayList<Any?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }


    /**
     * Returns null both when no row has the key and when the row's long_value is NULL.
     */
    fun getLongPreference(s: String?): Long? {

        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, s)
        var value: Long? = null
        (first as AppDatabase).checkThread()
        val cursor: Cursor = (first as AppDatabase).query(query)
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    value = cursor.getLong(0)
                }
            }
        } finally {
            cursor.close()
            query.release()
        }
        return value
    }

    fun getDelay(): Long {
        return (second as DrawHost).state.delay
    }

    /**
     * DISTINCT removes duplicate tags; a null id binds NULL and matches nothing.
     */
    fun getTagsForWorkSpec(s: String?): ArrayList<Any?> {
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        (first as AppDatabase).checkThread()
        val cursor: Cursor = (first as AppDatabase).query(query)

        return try {
            val arrayList = ArrayList<Any?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }


    /**
     * COUNT(*)=0 gives 1 when no dependency of this spec points at a workspec whose state differs
     * from 2, and getInt of 1 becomes true. An empty cursor returns false.
     */
    fun hasNoPendingPrerequisites(s: String?): Boolean {
        val query: SqlQuery =
            SqlQuery.acquire(
                1,
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
            )
        if (s == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, s)
        }
        (first as AppDatabase).checkThread()
        val cursor: Cursor = (first as AppDatabase).query(query)

        return try {
            if (cursor.moveToFirst()) {
                cursor.getInt(0) != 0
            } else {
                false
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The transaction is marked successful only after the insert returns, so if insert throws,
     * endTransaction in finally closes the transaction without that mark and the insert is not
     * committed.
     */
    fun insertWithTransaction(dependency: DependencyRecord) {

        (first as AppDatabase).checkThread()

        (first as AppDatabase).beginTransaction()

        try {
            (second as InsertAdapter).insert(dependency)
            (first as AppDatabase).markTransactionSuccessful()

        } finally {
            (first as AppDatabase).endTransaction()
        }


    }

    /** Runs the acquire checks, then always fails. */
    fun rejectAcquire() {
        ThreadChecks.checkMainThread()
        Checks.checkState(
            "Too many acquire images. Close image to be able to process next.",
            getAvailableImages() > 0
        )

        throw NullPointerException()
    }
    /**
     * Code 0 posts the result through a DeferredCall, while any other code posts a DeliveryTask
     * carrying that code; either way the callback runs on the handler's thread, not the caller's.
     */
    fun postResult(outcome: FontResult){

        val code = outcome.code
        val handler = second as Handler

        val callback = first as RequestCallback

        if (code == 0) {
            handler.post(DeferredCall(callback, 2, outcome.result))
        } else {

            handler.post(DeliveryTask(code, 0, callback))

        }


    }

    /**
     * Splits user info at the first colon into first (user part) and second (password part),
     * decoding each with the user-info percent decoding.
     */
    @OptIn(InternalApi::class)
    fun parseUserInfo(encoded: String) {
        val decode = PercentEncoding.UserInfo::encodableFromEncoded
        second = when {
            // Empty input sets both parts to Encodable.Empty instead of decoding an empty part.
            encoded.length == 0 -> {
                first = Encodable.Empty
                Encodable.Empty
            }

            else -> {

                // A limit of 2 keeps any later colons in the second part, so "u:p:q" decodes "u"
                // into first and "p:q" into second.
                val parts = encoded.split(":", limit = 2)


                first = decode(parts[0])


                when (parts.size) {
                    // With no colon present, only first is decoded and second becomes Encodable.Empty.
                    1 -> {

                            Encodable.Empty
                    }

                    2 -> {

                        decode(parts[1])
                    }
                    else -> {
                        throw IllegalArgumentException("invalid user info string $encoded")
                    }
                }



            }
        }

    }
    /**
     * Kind 0 completes the completer with null and fails the state check if it was already
     * completed. Kind 8 sets the transformed result, or the exception the transform throws. Kind 1
     * reports code 0 for the surface, and other kinds set the value stored in second.
     */
    override fun onSuccess(result: Any?) {
        when(this.kind){

            0->{
                val completer: ResultCompleter = first as ResultCompleter

                Checks.checkState(null, completer.set(null))




            }
            8-> {
                val completer: ResultCompleter = first as ResultCompleter
                try {
                    completer.set((second as ValueFunction).apply(result))
                    return
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
            1-> {

                val sessionConfigError = SurfaceResult(0, second as Surface)
                (first as ResultConsumer).accept(sessionConfigError)
            }
            else->{
                (first as ResultCompleter).set(second as ResultValue?)


            }
        }
    }

    /**
     * Reads the hex string stored under the key in second and decodes it. A missing key gives
     * FileNotFoundException; a value that is not a string, or not valid hex for the decoder, gives
     * CharConversionException.
     */
    @Throws(CharConversionException::class, FileNotFoundException::class)
    fun readKeyset(): ByteArray {

        val s = second as String?
        return try {
            val str = (first as SharedPreferences).getString(s, null)
                ?: throw FileNotFoundException("can't read keyset; the pref value $s does not exist")
            return HexCodec.decode(str)
        } catch (e: ClassCastException) {
            throw CharConversionException("can't read keyset; the pref value $s is not a valid hex string")
        } catch (e: IllegalArgumentException) {
            throw CharConversionException("can't read keyset; the pref value $s is not a valid hex string")
        }

    }

    /** Kind 7: stores the keyset hex-encoded under the key, as readKeyset reads it. */
    @Throws(IOException::class)
    fun writeKeyset(keyset: ByteArray) {
        // commit writes synchronously and returns false on failure, which is turned into an
        // IOException.
        if (!(first as SharedPreferences.Editor).putString(second as String?, HexCodec.encode(keyset)).commit()) {
            throw IOException("Failed to write to SharedPreferences")
        }
    }

    fun setDelay(d: Long) {

        (second as DrawHost).state.delay = d


    }

    /**
     * Runs a kind-4 holder's apply inside the uploader store's transaction, so the event batch and
     * its metadata are read together.
     */
    override fun collectEvents(): Iterable<*>? {
        val store = (first as EventUploader).store as EventDatabase

        return (store.runInTransaction(TaggedHolder(store, 4, second as TransportContext?))) as Iterable<*>?


    }
    /**
     * postValue hands the state to the LiveData asynchronously, so any thread may call this. Only
     * success and failure states complete the future; other states only update the LiveData.
     */
    fun observe(state: OperationState){


        (this.first as MutableLiveData<Any?>).postValue(state)




        val future = this.second as ValueFuture

        if (state is OperationSucceeded) {
            future.complete(state as OperationSucceeded)
        } else if (state is OperationFailed) {

            future.fail((state as OperationFailed).error)
        }


    }

    /**
     * Mirrors onSuccess: kind 0 treats cancellation as cancelling the pending future in second
     * without interrupting, and any other failure as completion with null. Kind 1 requires
     * cancellation before reporting code 1 for the surface. Kind 8 and other kinds pass the
     * throwable to the completer.
     */
    override fun onFailure(throwable: Throwable?) {
        when(this.kind){

            0->{
                val completer: ResultCompleter = first as ResultCompleter
                Checks.checkState(
                    null,
                    if (throwable is RequestCancelledException) (second as PendingFuture).cancel(false) else completer.set(null)
                )


            }
            8-> {

                val completer: ResultCompleter = first as ResultCompleter
                completer.setException(throwable)
            }
            1->{

                Checks.checkState(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$throwable",
                    throwable is RequestCancelledException
                )
                val sessionConfigError = SurfaceResult(1, second as Surface)
                (first as ResultConsumer).accept(sessionConfigError)
            }

            else->{

                val completer: ResultCompleter = first as ResultCompleter
                completer.setException(throwable)

            }
        }


    }
    /**
     * Kind 10 holds a range, so first 1 and second 5 print as Bounds{lower=1 upper=5}; other kinds
     * use Object's default text.
     */
    override fun toString(): String =
        when(kind){
            10->{
                "Bounds{" +
                "lower=$first" +
                " upper=$second" +

                "}"
            }
            else->{

                super.toString()

            }

        }

    /**
     * Creates the map in second on first use and stores the encoding under the Protobuf class key,
     * replacing any earlier value for that key.
     */
    fun putComponent(m: TagEncoding){
        second.let {
            if(second as HashMap<*,*>? != null){
                (second as HashMap<Any?,Any?>)[Protobuf::class.java]=m


            }else{
                second = HashMap<Any?,Any?>()
                (second as HashMap<Any?,Any?>)[Protobuf::class.java]=m


            }
        }
    }

    /** Fails the tracked pending results and tasks; unless [force] is set, only entries flagged true. */
    fun cancelPendingResults(force:Boolean,status: Status){

        val map: HashMap<*, *>
        val map2: HashMap<*, *>

        // Each map is copied while holding its own lock, and the loops run over the copies, so
        // failing a result or task never holds the lock and concurrent removals from onComplete do
        // not disturb the iteration.
        synchronized(first as MutableMap<*, *>) {
            map = HashMap(first as MutableMap<*, *>)
        }

        synchronized(second as MutableMap<*, *>) {
            map2 = HashMap(second as MutableMap<*, *>)
        }

        for (entry in map.entries) {
            // Each map value is a Boolean flag; without force, only entries whose flag is true are
            // failed.
            if (!force && !(entry.value as Boolean)) {
                continue
            }

            (entry.key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }

        for (entry2 in map2.entries) {
            if (!force && !(entry2.value as Boolean)) {
                continue
            }

            (entry2.key as TaskSource).trySetError(ApiException(status))
        }

    }


}
