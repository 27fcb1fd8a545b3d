// Stand-in for firebase-encoders' FieldDescriptor builder under the names the tag encoders call
// (property/build); the same builder as common.StringBuilders.
package shared;

import java.lang.annotation.Annotation;
import java.util.Map;

public final class StringBuilders {
    public static common.StringBuilders property(Class<? extends Annotation> type, Annotation property) {
        return common.StringBuilders.of(type, property);
    }

    public static Map<Class<? extends Annotation>, Annotation> build(common.StringBuilders builder) {
        return common.StringBuilders.register(builder);
    }
}
