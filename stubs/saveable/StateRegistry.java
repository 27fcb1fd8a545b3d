// Stand-in for Compose's SaveableStateRegistry under its renamed name; hands each call on to a real one.
package saveable;

import androidx.compose.runtime.saveable.SaveableStateRegistry;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public class StateRegistry implements SaveableStateRegistry {
    protected final SaveableStateRegistry registry;

    public StateRegistry(SaveableStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object consumeRestored(String key) {
        return registry.consumeRestored(key);
    }

    @Override
    public Entry registerProvider(String key, Function0<?> valueProvider) {
        return registry.registerProvider(key, valueProvider);
    }

    @Override
    public boolean canBeSaved(Object value) {
        return registry.canBeSaved(value);
    }

    @Override
    public Map<String, List<Object>> performSave() {
        return registry.performSave();
    }
}
