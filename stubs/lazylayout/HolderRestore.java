// Stand-in for the restore half of LazySaveableStateHolder's Saver.
package lazylayout;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import saveable.StateRegistry;

public final class HolderRestore implements Function1<Map<String, List<Object>>, SaveableHolder> {
    private final StateRegistry parent;

    public HolderRestore(StateRegistry parent, int kind) {
        this.parent = parent;
    }

    @Override
    public SaveableHolder invoke(Map<String, List<Object>> restored) {
        return new SaveableHolder(parent, restored);
    }
}
