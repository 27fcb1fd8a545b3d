// Stand-in for Compose ui-text's TextRange packed in a long: start in the high 32 bits, end in the low.
package text;

public final class PackedRange {
    public static int start(long packed) {
        return (int) (packed >> 32);
    }

    public static int end(long packed) {
        return (int) packed;
    }
}
