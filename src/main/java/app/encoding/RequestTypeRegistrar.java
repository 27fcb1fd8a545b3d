/*
 * Registers two Protobuf tag encodings, tags 1 and 2, with the default int encoding, in a static
 * initializer that runs once on first class initialization.
 */
package app.encoding;

import common.StringBuilders;
import encoder.ValueEncoder;

public final class RequestTypeRegistrar implements ValueEncoder {
    public static final RequestTypeRegistrar INSTANCE = new RequestTypeRegistrar();

    static {
        Class<Protobuf> cls = Protobuf.class;
        StringBuilders.register(StringBuilders.of(cls, new TagEncoding(1, IntEncoding.DEFAULT)));
        StringBuilders.register(StringBuilders.of(cls, new TagEncoding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public void apply(Object value, Object context) {
        throw null;
    }
}
