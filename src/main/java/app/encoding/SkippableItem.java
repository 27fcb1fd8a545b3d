/*
 * Forwards an item render to ContentLayoutKt.renderContent and wraps the composer in a
 * GroupComposer. The items, holder, index, key and change flags pass through unchanged.
 */
package app.encoding;

import androidx.compose.runtime.Composer;
import items.ItemProvider;
import runtime.GroupComposer;

/** SkippableItem in the call shape of ComposeLambdaDispatcher: ContentLayoutKt.renderContent. */
public final class SkippableItem {
    private SkippableItem() {
    }

    public static void render(ItemProvider items, Object holder, int index, Object key, Composer composer, int changed) {
        ContentLayoutKt.renderContent(items, holder, index, key, new GroupComposer(composer), changed);
    }
}
