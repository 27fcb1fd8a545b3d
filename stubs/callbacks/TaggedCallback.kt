// Stands in for an R8-merged library callback: kind picks the role, target is what it works on.
package callbacks

import android.database.Cursor
import store.EventMetadata
import store.StoreFunction

class TaggedCallback(val kind: Int, val target: Any?) : StoreFunction {
    /** Kind 7: reads event_metadata rows (event_id, name, value) into the target map, a set per event id. */
    override fun apply(obj: Any?): Any? {
        val cursor = obj as Cursor
        val byEvent = target as MutableMap<Any?, Any?>
        while (cursor.moveToNext()) {
            val set = byEvent.getOrPut(cursor.getLong(0)) { HashSet<EventMetadata>() } as MutableSet<EventMetadata>
            set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }
}
