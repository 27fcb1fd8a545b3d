/*
 * Draws one lazy-list item by handing its index and key to the provider, unless Compose may skip
 * it.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import items.ItemProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The content lambda of a lazy item: the provider's Item(index, key). */
public final class ItemContentLambda implements Function2<Composer, Integer, Unit> {
    private final int index;
    private final ItemProvider provider;
    private final Object key;

    public ItemContentLambda(int index, ItemProvider provider, Object key) {
        this.index = index;
        this.provider = provider;
        this.key = key;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the change-mask test holds and the composer is skipping, the item's group is jumped
        // over and the provider is not called.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            provider.Item(index, key, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
