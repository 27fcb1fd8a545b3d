// Stands in for datatransport's SQLiteEventStore: events, their metadata and transport contexts in SQLite.
package store

import com.google.android.datatransport.runtime.TransportContext
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.util.PriorityMapping
class EventDatabase(context: Context, name: String?, val config: EventStoreConfig) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)")
        db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, " +
                "timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, " +
                "code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1)"
        )
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
    }

    /**
     * Upgrades do nothing here, while datatransport's store migrates its tables one schema step at
     * a time.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun runInTransaction(function: StoreFunction): Any? {
        val db = writableDatabase
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        val defaultEncoding: Encoding = Encoding.of("proto")

        fun findContextId(db: SQLiteDatabase, context: TransportContext?): Long? {
            if (context == null) return null
            val args = arrayOf(context.backendName, PriorityMapping.toInt(context.priority).toString())
            return withCursor(db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?", args), StoreFunction {
                val cursor = it as Cursor
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }) as Long?
        }

        fun withCursor(cursor: Cursor, function: StoreFunction): Any? = cursor.use { function.apply(it) }
    }
}

class EventStoreConfig(val loadBatchSize: Int)

class EventMetadata(val name: String, val value: String)

class StoredEvent(val id: Long, val context: TransportContext?, val event: com.google.android.datatransport.runtime.EventInternal)

fun interface StoreFunction {
    fun apply(obj: Any?): Any?
}
