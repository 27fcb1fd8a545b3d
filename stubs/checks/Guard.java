// Stand-in for Play services' Preconditions.checkNotNull.
package checks;

import java.util.Objects;

public final class Guard {
    public static <T> T notNull(T value) {
        return Objects.requireNonNull(value);
    }
}
