/*
 * Read-only entry set over a FrozenMap whose entries come from a flat key/value array. Copying and
 * iteration share an EntryListView that is created on first use and cached in cachedList.
 * Membership is answered by looking the key up in the map.
 */
package app.encoding;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends FrozenSet {
    public final transient Object[] entries;

    public final transient FrozenMap map;

    /**
     * Six array elements give three entries, and an odd trailing element is not counted.
     */
    public final transient int count;

    public MapEntrySet(FrozenMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
        // The entries array holds each key followed by its value.
        this.count = entries.length / 2;
    }

    @Override
    public final int copyInto(int index, Object[] dest) {
        FrozenList list = this.cachedList;
        if (list == null) {
            list = new EntryListView(this);
            this.cachedList = list;
        }
        return list.copyInto(index, dest);
    }

    @Override
    public final boolean contains(Object candidate) {
        if (candidate instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) candidate;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never contained. Otherwise it counts only if its value
            // equals the map's value for that key; for example, key a with value 1 matches when
            // get(a) returns 1.
            if (value == null || !value.equals(this.map.get(key))) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        FrozenList list = this.cachedList;
        if (list == null) {
            list = new EntryListView(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
