/*
 * Four type codes whose computeSize returns the assigned code, from 0 for TYPE_UNKNOWN to 3 for
 * TYPE_GMV.
 */
package app.encoding;

public enum TypeCode implements Measurable {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int code;

    TypeCode(int code) {
        this.code = code;
    }

    @Override // app.encoding.Measurable
    public int computeSize() {
        return this.code;
    }
}
