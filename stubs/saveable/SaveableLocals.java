// Stand-in for Compose's LocalSaveableStateRegistry under its renamed name; a registry read from it
// comes back as a StateRegistry.
package saveable;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import runtime.ProvidedLocal;

public final class SaveableLocals {
    public static final ProvidedLocal localRegistry = new ProvidedLocal(SaveableStateRegistryKt.getLocalSaveableStateRegistry()) {
        @Override
        protected Object adapt(Object value) {
            return value == null || value instanceof StateRegistry ? value : new StateRegistry((SaveableStateRegistry) value);
        }
    };
}
