// Stand-in for the steps of Compose's inlined Layout under renamed names: the composite key hash written to the
// node, the modifier materialized before the content group, and the groups closed after it.
package util;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HashUtils {
    @SuppressWarnings("unchecked")
    public static void setCompositeKeyHash(int hash, Composer composer, int value, Object setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, (Function2<Object, Integer, kotlin.Unit>) setter);
    }

    /** Calls the materializer (a composable lambda of several arities, so cast here in Java) and opens the content group. */
    @SuppressWarnings("unchecked")
    public static void materialize(int changed, Object materializer, Object updater, Composer composer, int key) {
        ((Function3<Object, Composer, Integer, Object>) materializer).invoke(updater, composer, changed);
        composer.startReplaceableGroup(key);
    }

    /** Each true closes a node, each false a group, in order. */
    public static void endNodes(Composer composer, boolean... nodes) {
        for (boolean node : nodes) {
            if (node) composer.endNode(); else composer.endReplaceableGroup();
        }
    }
}
