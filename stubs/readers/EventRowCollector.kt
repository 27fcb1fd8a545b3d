// Stands in for datatransport's event row reader: each events row becomes a StoredEvent.
package readers

import com.google.android.datatransport.runtime.TransportContext
import android.database.Cursor
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import store.EventDatabase
import store.StoreFunction
import store.StoredEvent
/** Reads the columns _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code. */
class EventRowCollector(store: EventDatabase, private val events: ArrayList<StoredEvent>, private val context: TransportContext?) : StoreFunction {
    /**
     * The payload always comes from the row and no metadata is attached, while datatransport also
     * loads split payloads and event metadata.
     */
    override fun apply(obj: Any?): Any? {
        val cursor = obj as Cursor
        while (cursor.moveToNext()) {
            val encoding = if (cursor.isNull(4)) EventDatabase.defaultEncoding else Encoding.of(cursor.getString(4))
            val builder = EventInternal.builder()
                .setTransportName(cursor.getString(1))
                .setEventMillis(cursor.getLong(2))
                .setUptimeMillis(cursor.getLong(3))
                .setEncodedPayload(EncodedPayload(encoding, cursor.getBlob(5)))
            if (!cursor.isNull(6)) builder.setCode(cursor.getInt(6))
            events.add(StoredEvent(cursor.getLong(0), context, builder.build()))
        }
        return null
    }
}
