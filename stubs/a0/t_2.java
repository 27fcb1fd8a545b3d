// Compose foundation-layout's ColumnScopeInstance under an obfuscated name.
package a0;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class t_2 {
    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;
}
