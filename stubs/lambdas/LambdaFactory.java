// Stand-in for Compose's composableLambda(composer, key, tracked = true, block).
package lambdas;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import composable.ContentLambda;
import runtime.GroupComposer;

public final class LambdaFactory {
    public static ContentLambda create(GroupComposer composer, int key, Object block) {
        return new ContentLambda(ComposableLambdaKt.composableLambda(composer.composer, key, true, block));
    }
}
