/*
 * Entry set holding exactly one entry. Copying and iteration delegate to the given entry list, and
 * size is fixed at 1. contains returns true whenever the map returns a non-null value for the
 * argument used as a key.
 */
package app.encoding;

import java.util.Iterator;

public final class SingletonEntrySet extends FrozenSet {

    public final transient FrozenList entryList;

    public final transient FrozenMap map;

    public SingletonEntrySet(FrozenMap map, SingletonList entryList) {
        this.map = map;
        this.entryList = entryList;
    }

    @Override
    public int copyInto(int index, Object[] dest) {
        return entryList.copyInto(index, dest);
    }

    @Override
    public boolean contains(Object object) {
        if (map.get(object) != null) {
            return true;
        }
        return false;
    }

    @Override
    public Iterator iterator() {
        return entryList.listIterator(0);
    }

    @Override
    public int size() {
        return 1;
    }
}
