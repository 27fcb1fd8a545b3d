/*
 * One-element list view into a shared array, which reads its element relative to the given offset.
 */
package app.encoding;

import checks.IndexChecks;
import java.util.Objects;

public final class SingletonList extends FrozenList {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public SingletonList(int offset, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = 1;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, length);
        // The index is doubled, stepping two slots per index. Only index 0 passes the check, so
        // the element read is always elements[offset], and a null in that slot throws
        // NullPointerException.
        int adjustedIndex = index + index;
        int absoluteIndex = adjustedIndex + offset;
        Object[] db = elements;
        Object element = db[absoluteIndex];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public int size() {
        return length;
    }
}
