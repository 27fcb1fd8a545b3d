// Stand-in for Compose foundation's LazySaveableStateHolder: the registry that lazy items save into,
// and the holder that keeps each item's state by key while the item is off screen.
package lazylayout;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import composable.ContentLambda;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import runtime.GroupComposer;
import saveable.StateRegistry;

public final class SaveableHolder extends StateRegistry implements saving.SaveableHolder {
    /**
     * This is a plain field here, while Compose keeps wrappedHolder in snapshot state, so its
     * changes are tracked there.
     */
    public SaveableStateHolder wrappedHolder;
    private final Set<Object> previouslyComposedKeys = new HashSet<>();

    public SaveableHolder(StateRegistry parent, Map<String, ? extends List<?>> restored) {
        super(SaveableStateRegistryKt.SaveableStateRegistry(restored, value -> parent == null || parent.canBeSaved(value)));
    }

    @Override
    public Map<String, List<Object>> performSave() {
        if (wrappedHolder != null) {
            for (Object key : previouslyComposedKeys) {
                wrappedHolder.removeState(key);
            }
        }
        return registry.performSave();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void provide(Object key, Object content, GroupComposer composer, int changed) {
        // A null wrappedHolder throws NullPointerException here, while Compose's requireNotNull
        // throws IllegalArgumentException.
        wrappedHolder.SaveableStateProvider(key, (Function2) ((ContentLambda) content).lambda, composer.composer, changed);
        EffectsKt.DisposableEffect(key, scope -> {
            previouslyComposedKeys.remove(key);
            return (DisposableEffectResult) () -> previouslyComposedKeys.add(key);
        }, composer.composer, changed & 14);
    }
}
