// Stand-in for the restart block of LazySaveableStateHolderProvider: reruns it with the first flags.
package restart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.encoding.ProvideLocalsKt;
import composable.ContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.GroupComposer;

public final class RestartLambda implements Function2<Composer, Integer, Unit> {
    private final int flags;
    private final ContentLambda content;

    public RestartLambda(int flags, int kind, ContentLambda content) {
        this.flags = flags;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ProvideLocalsKt.provideLocalContent(content, new GroupComposer(composer), RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
