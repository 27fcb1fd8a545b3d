// Stand-in for the init lambda of LazySaveableStateHolderProvider's rememberSaveable.
package effects;

import java.util.Map;
import kotlin.jvm.functions.Function0;
import lazylayout.SaveableHolder;
import saveable.StateRegistry;

public final class HolderFactory implements Function0<SaveableHolder> {
    private final StateRegistry parent;

    /**
     * Ignores kind; every instance builds the same holder.
     */
    public HolderFactory(int kind, StateRegistry parent) {
        this.parent = parent;
    }

    @Override
    public SaveableHolder invoke() {
        return new SaveableHolder(parent, Map.of());
    }
}
