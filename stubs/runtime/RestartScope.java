// Stand-in for Compose's ScopeUpdateScope as the lowered code uses it: the block stored in
// updateBlock (or block) reruns the group when its scope is invalidated.
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartScope {
    public Function2<Composer, Integer, Unit> updateBlock;
    public Function2<Composer, Integer, Unit> block;

    static RestartScope of(ScopeUpdateScope scope) {
        if (scope == null) {
            return null;
        }
        RestartScope restart = new RestartScope();
        scope.updateScope((composer, changed) -> {
            (restart.updateBlock != null ? restart.updateBlock : restart.block).invoke(composer, changed);
            return Unit.INSTANCE;
        });
        return restart;
    }
}
