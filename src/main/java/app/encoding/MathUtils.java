package app.encoding;

public final class MathUtils {
    private MathUtils() {
    }

    /** A negative count (a start time ahead of the clock) is shown as zero. */
    public static long clamp(long value) {
        return Math.max(0L, value);
    }
}
