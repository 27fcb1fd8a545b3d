/*
 * A stateless singleton value encoder that builds two Protobuf property descriptors, tags 1 and 2,
 * with the default integer encoding, when its class initializes.
 */
package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;
import shared.StringBuilders;

public final class TwoTagEncoderA implements ValueEncoder {

    public static final TwoTagEncoderA INSTANCE = new TwoTagEncoderA();

    static {
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(1, IntEncoding.DEFAULT)));
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Casting requires an EncoderContext; anything else throws ClassCastException.
        EncoderContext context = (EncoderContext) contextObject;
        throw null;
    }
}
