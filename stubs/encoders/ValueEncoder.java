// Stand-in for firebase-encoders' ObjectEncoder as the merged tag encoders implement it.
package encoders;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
