package app.encoding;

import androidx.compose.runtime.Composer;
import items.ItemProvider;
import runtime.GroupComposer;

/** SkippableItem under its call shape in ComposeLambdaDispatcher: ContentLayoutKt.renderContent. */
public final class I7_2 {
    private I7_2() {
    }

    public static void a(ItemProvider items, Object holder, int index, Object key, Composer composer, int changed) {
        ContentLayoutKt.renderContent(items, holder, index, key, new GroupComposer(composer), changed);
    }
}
