// Compose UI's materializerOf under an obfuscated name.
package S0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;

public final class c0_2 {
    public static Object i(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }
}
