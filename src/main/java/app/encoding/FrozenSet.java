package app.encoding;

import java.util.AbstractSet;

/** An immutable set view; cachedList is its list form, built on first use. */
public abstract class FrozenSet extends AbstractSet<Object> {
    public FrozenList cachedList;

    public abstract int copyInto(int index, Object[] dest);
}
