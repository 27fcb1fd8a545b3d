// Stand-in for the restart block of Compose foundation's SkippableItem: reruns it with the first flags.
package lazylist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.encoding.ContentLayoutKt;
import items.ItemProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.GroupComposer;

public final class ItemContentRestarter implements Function2<Composer, Integer, Unit> {
    private final ItemProvider provider;
    private final Object holder;
    private final int index;
    private final Object key;
    private final int flags;

    public ItemContentRestarter(ItemProvider provider, Object holder, int index, Object key, int flags) {
        this.provider = provider;
        this.holder = holder;
        this.index = index;
        this.key = key;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ContentLayoutKt.renderContent(provider, holder, index, key, new GroupComposer(composer), RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
