/*
 * Registers four Protobuf tag encodings, tags 1 to 4, each with the default int encoding. This
 * happens once, in a static initializer that runs when the class is first initialized, for example
 * on the first access to the shared INSTANCE.
 */
package app.encoding;

import common.StringBuilders;
import encoder.ValueEncoder;

public final class ResponseTypeRegistrar implements ValueEncoder {
    public static final ResponseTypeRegistrar INSTANCE = new ResponseTypeRegistrar();

    static {
        Class<Protobuf> cls = Protobuf.class;
        StringBuilders.register(StringBuilders.of(cls, new TagEncoding(1, IntEncoding.DEFAULT)));
        StringBuilders.register(StringBuilders.of(cls, new TagEncoding(2, IntEncoding.DEFAULT)));
        StringBuilders.register(StringBuilders.of(cls, new TagEncoding(3, IntEncoding.DEFAULT)));
        StringBuilders.register(StringBuilders.of(cls, new TagEncoding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public void apply(Object value, Object context) {
        throw null;
    }
}
