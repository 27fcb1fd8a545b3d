package app.encoding;

import java.util.AbstractList;

/** An immutable list view; copyInto writes its elements into dest from index on. */
public abstract class FrozenList extends AbstractList<Object> {
    public int copyInto(int index, Object[] dest) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dest[index + i] = get(i);
        }
        return index + size;
    }
}
