// Stand-in for the save half of LazySaveableStateHolder's Saver.
package lazylayout;

import androidx.compose.runtime.saveable.SaverScope;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function2;

public final class HolderSave implements Function2<SaverScope, SaveableHolder, Map<String, List<Object>>> {
    public static final HolderSave INSTANCE = new HolderSave();

    @Override
    public Map<String, List<Object>> invoke(SaverScope scope, SaveableHolder holder) {
        return holder.performSave();
    }
}
