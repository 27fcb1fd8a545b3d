// Stand-in for Compose's rememberUpdatedState in lowered form.
package runtime;

import androidx.compose.runtime.SnapshotStateKt;

public final class StateUtils {
    public static StateHolder rememberUpdated(Object value, GroupComposer composer) {
        return new StateHolder(SnapshotStateKt.rememberUpdatedState(value, composer.composer, 0));
    }
}
