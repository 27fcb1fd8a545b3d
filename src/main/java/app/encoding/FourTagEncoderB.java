/*
 * A stateless singleton value encoder that, when its class loads, builds Protobuf property
 * descriptors for tags 1, 2, 3 and 4, all using IntEncoding.DEFAULT.
 */
package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;
import shared.StringBuilders;

public final class FourTagEncoderB implements ValueEncoder {

    public static final FourTagEncoderB INSTANCE = new FourTagEncoderB();

    static {
        // The tags rise by one per property in declaration order, each paired with the default
        // encoding.
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(1, IntEncoding.DEFAULT)));
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(2, IntEncoding.DEFAULT)));
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(3, IntEncoding.DEFAULT)));
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // A context of any other type fails this cast with ClassCastException.
        EncoderContext context = (EncoderContext) contextObject;
        throw null;
    }
}
