/*
 * A hand-built instance of the Protobuf annotation that carries a field tag and an integer
 * encoding. It has value equality, so two instances with the same tag and encoding are equal.
 */
package app.encoding;

import java.lang.annotation.Annotation;

public final class TagEncoding implements Protobuf {
    public final int tag;
    public final IntEncoding intEncoding;

    public TagEncoding(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagEncoding)) {
            return false;
        }
        TagEncoding other = (TagEncoding) obj;
        // intEncoding must be non-null, or equals and hashCode throw NullPointerException.
        return tag == other.tag && intEncoding.equals(other.intEncoding);
    }

    @Override
    public final int hashCode() {
        // Combines the encoding's hash and the tag, each XORed with a fixed constant, so equal
        // instances always give equal hashes.
        return (0x79ad669e ^ intEncoding.hashCode()) + (tag ^ 0xde0d66);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding + ")";
    }
}
