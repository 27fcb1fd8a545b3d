// Stand-in for Compose's Saver(save, restore).
package callbacks;

import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateSaver implements Saver<Object, Object> {
    private final Function2<SaverScope, Object, Object> save;
    private final Function1<Object, Object> restore;

    /**
     * kind and the boolean are ignored; Compose's Saver(save, restore) takes just the two
     * functions.
     */
    @SuppressWarnings("unchecked")
    public StateSaver(int kind, Function2<SaverScope, ?, ?> save, Function1<?, ?> restore, boolean unused) {
        this.save = (Function2<SaverScope, Object, Object>) save;
        this.restore = (Function1<Object, Object>) restore;
    }

    @Override
    public Object save(SaverScope scope, Object value) {
        return save.invoke(scope, value);
    }

    @Override
    public Object restore(Object value) {
        return restore.invoke(value);
    }
}
