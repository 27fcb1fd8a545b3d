/*
 * A one-entry map that cannot be changed. Its entry, key and value views all read the same
 * two-slot array, with the key in slot 0 and the value in slot 1, so every view reflects the one
 * stored pair.
 */
package app.encoding;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** An immutable one-entry map over an array holding its key and value; its views are the Frozen views. */
public final class FrozenMap extends AbstractMap<Object, Object> {
    private final Object[] keyAndValue;

    public FrozenMap(Object key, Object value) {
        this.keyAndValue = new Object[] {key, value};
    }

    @Override
    public Object get(Object key) {
        // Only a key equal to the stored key finds the value; any other key gives null.
        return keyAndValue[0].equals(key) ? keyAndValue[1] : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // The raw cast lets the Object-typed MapEntrySet stand in as the map's typed entry set.
        return (Set) new MapEntrySet(this, keyAndValue);
    }

    @Override
    public Set<Object> keySet() {
        return new SingletonEntrySet(this, new SingletonList(0, keyAndValue));
    }

    @Override
    public Collection<Object> values() {
        return new SingletonList(1, keyAndValue);
    }
}
