/*
 * Registers a single Protobuf tag encoding, tag 1 with the default int encoding, when the class is
 * first initialized.
 */
package app.encoding;

import common.StringBuilders;
import encoder.ValueEncoder;

public final class TraceTypeRegistrar implements ValueEncoder {
    public static final TraceTypeRegistrar INSTANCE = new TraceTypeRegistrar();

    static {
        StringBuilders.register(StringBuilders.of(Protobuf.class, new TagEncoding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public void apply(Object value, Object context) {
        throw null;
    }
}
