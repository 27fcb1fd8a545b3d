// Stand-in for firebase-encoders' FieldDescriptor builder in the merged form the registrars call:
// of(annotation type, property) starts a descriptor, register(builder) finishes it.
package common;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringBuilders {
    private final Map<Class<? extends Annotation>, Annotation> properties = new HashMap<>();

    public static StringBuilders of(Class<? extends Annotation> type, Annotation property) {
        StringBuilders builder = new StringBuilders();
        builder.properties.put(type, property);
        return builder;
    }

    /** The finished descriptor: its properties by annotation type. */
    public static Map<Class<? extends Annotation>, Annotation> register(StringBuilders builder) {
        return Collections.unmodifiableMap(new HashMap<>(builder.properties));
    }
}
