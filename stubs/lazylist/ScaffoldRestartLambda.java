// Stand-in for the restart block of Compose foundation's LazyLayout: reruns it with the first flags.
package lazylist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.encoding.ContentScaffoldKt;
import app.wrapper.MultiWrapper;
import callbacks.ContentCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.GroupComposer;
import screen.ScreenBody;
import ui.UiModifier;

public final class ScaffoldRestartLambda implements Function2<Composer, Integer, Unit> {
    private final ScreenBody body;
    private final UiModifier modifier;
    private final MultiWrapper prefetchState;
    private final ContentCallback measurePolicy;
    private final int flags;

    public ScaffoldRestartLambda(ScreenBody body, UiModifier modifier, MultiWrapper prefetchState, ContentCallback measurePolicy, int flags, int kind) {
        this.body = body;
        this.modifier = modifier;
        this.prefetchState = prefetchState;
        this.measurePolicy = measurePolicy;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        ContentScaffoldKt.renderScaffold(body, modifier, prefetchState, measurePolicy, new GroupComposer(composer), RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
