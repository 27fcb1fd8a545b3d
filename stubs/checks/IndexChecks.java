// Stand-in for Guava's Preconditions.checkElementIndex (Play services' shaded copy).
package checks;

import java.util.Objects;

public final class IndexChecks {
    public static int checkElementIndex(int index, int size) {
        return Objects.checkIndex(index, size);
    }
}
