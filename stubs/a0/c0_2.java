// Compose foundation-layout's RowScope under an obfuscated name: the scope instance (a) and weight (a(float)).
package a0;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public interface c0_2 extends RowScope {
    RowScope a = RowScopeInstance.INSTANCE;

    static Modifier a(float weight) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }
}
