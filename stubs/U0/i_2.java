// Compose UI's ComposeUiNode companion under an obfuscated name: the node constructor and its setters.
package U0;

import androidx.compose.ui.node.ComposeUiNode;

public final class i_2 {
    public static final Object b = ComposeUiNode.Companion.getConstructor();
    public static final Object d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Object e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Object f = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
