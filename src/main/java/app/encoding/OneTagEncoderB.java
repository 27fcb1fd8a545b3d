/*
 * A singleton value encoder that builds a single Protobuf property descriptor for tag 1, using
 * IntEncoding.DEFAULT, when its class initializes.
 */
package app.encoding;

import encoders.EncoderContext;
import encoders.ValueEncoder;
import shared.StringBuilders;

public final class OneTagEncoderB implements ValueEncoder {

    public static final OneTagEncoderB INSTANCE = new OneTagEncoderB();

    static {
        StringBuilders.build(StringBuilders.property(Protobuf.class, new TagEncoding(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object contextObject) {
        // Any context that is not an EncoderContext fails here with ClassCastException.
        EncoderContext context = (EncoderContext) contextObject;
        throw null;
    }
}
