// Stand-in for Compose's composableLambda(composer, key, tracked = true, block); the same factory as
// lambdas.LambdaFactory.
package composable;

import androidx.compose.runtime.internal.ComposableLambda;
import content.ProvidedContent;
import lambdas.LambdaFactory;
import runtime.GroupComposer;

public final class ComposableLambdas {
    public static ComposableLambda create(GroupComposer composer, int key, ProvidedContent block) {
        return LambdaFactory.create(composer, key, block).lambda;
    }
}
