/*
 * A stateless singleton value encoder whose class initializer builds three Protobuf property
 * descriptors, for tags 1, 2 and 3, each with the default integer encoding.
 */
package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;
import shared.StringBuilders;

public final class ThreeTagEncoderA implements ValueEncoder {

    public static final ThreeTagEncoderA INSTANCE = new ThreeTagEncoderA();

    static {
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(1, IntEncoding.DEFAULT)));
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(2, IntEncoding.DEFAULT)));
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // The cast throws ClassCastException if the context is not an EncoderContext.
        EncoderContext context = (EncoderContext) contextObject;
        throw null;
    }
}
