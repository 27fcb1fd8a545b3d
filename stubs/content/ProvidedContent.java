// Stand-in for the content of Compose foundation's LazySaveableStateHolderProvider: the holder wraps a
// remembered SaveableStateHolder, then the content gets the holder. (app.ui.ComposeLambdaDispatcher
// kind 5 is the same lambda against the obfuscated names.)
package content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import composable.ContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lazylayout.SaveableHolder;

public final class ProvidedContent implements Function2<Composer, Integer, Unit> {
    private final SaveableHolder holder;
    private final ContentLambda content;

    public ProvidedContent(SaveableHolder holder, int kind, ContentLambda content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            holder.wrappedHolder = SaveableStateHolderKt.rememberSaveableStateHolder(composer, 0);
            content.lambda.invoke(holder, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
