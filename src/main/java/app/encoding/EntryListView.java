package app.encoding;

import checks.IndexChecks;
import java.util.AbstractMap;

/** The entries of a MapEntrySet as a list: entry i pairs slots 2i and 2i+1 of its array. */
public final class EntryListView extends FrozenList {
    private final MapEntrySet set;

    public EntryListView(MapEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, set.count);
        return new AbstractMap.SimpleImmutableEntry<>(set.entries[2 * index], set.entries[2 * index + 1]);
    }

    @Override
    public int size() {
        return set.count;
    }
}
