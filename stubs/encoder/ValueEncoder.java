// Stand-in for firebase-encoders' ObjectEncoder as the merged registrars implement it.
package encoder;

public interface ValueEncoder {
    void apply(Object value, Object context);
}
