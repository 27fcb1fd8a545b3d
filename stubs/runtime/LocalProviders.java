// Stand-in for Compose's CompositionLocalProvider(value, content) in lowered form.
package runtime;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import kotlin.jvm.functions.Function2;

public final class LocalProviders {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provide(ProvidedValue<?> value, Object content, GroupComposer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, (Function2) content, composer.composer, changed);
    }
}
