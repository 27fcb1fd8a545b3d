/*
 * Registers two Protobuf tag encodings, tags 1 and 2, with the default int encoding, in a static
 * initializer that runs once when the class is first initialized.
 */
package app.encoding;

import common.StringBuilders;
import encoder.ValueEncoder;

public final class ErrorTypeRegistrar implements ValueEncoder {
    public static final ErrorTypeRegistrar INSTANCE = new ErrorTypeRegistrar();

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
