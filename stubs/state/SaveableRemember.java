// Stand-in for Compose's rememberSaveable(inputs, saver, init) in lowered form (key left default).
package state;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import callbacks.StateSaver;
import effects.HolderFactory;
import runtime.GroupComposer;

public final class SaveableRemember {
    public static Object rememberSaveable(Object[] inputs, StateSaver saver, HolderFactory init, GroupComposer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, null, init, composer.composer, changed, 4);
    }
}
