/*
 * Binary searches over a list of ParagraphRange objects that must be sorted and non-overlapping,
 * each range half-open with start inclusive and end exclusive. Three variants key on character
 * index, line, or float vertical position. Each returns the index of the containing range, or
 * -(insertion point + 1) when none contains the value. forEachOverlapping uses the index search to
 * find its first range and then walks forward.
 */
package app.encoding;

import functions.Configurer;
import java.util.ArrayList;
import java.util.List;
import text.PackedRange;
import text.ParagraphRange;

public abstract class RangeSearch {
    // Binary search for the range holding the offset; returns -(insertion point + 1) if none does.
    public static final int findRangeIndex(int offset, List list) {
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            ParagraphRange range = (ParagraphRange) list.get(mid);

            int cmp = 0;
            // Example with ranges [0,5), [5,9) and [9,12) at offset 7: mid 1 has start 5 <= 7 and
            // end 9 > 7, so cmp stays 0 and 1 is returned. At offset 12 the search ends with low 3
            // and returns -4.
            if (range.startIndex > offset) {
                cmp = 1;
            } else if (range.endIndex <= offset) {
                cmp = -1;
            }

            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // For an empty list high starts at -1, so the loop never runs and the result is -1,
        // meaning insertion point 0.
        return -(low + 1);
    }

    /**
     * Same search keyed on startLine and endLine. A value equal to a range's endLine belongs to
     * the next range.
     */
    public static final int findRangeIndexByInt(ArrayList arrayList, int value) {
        int low = 0;
        int high = arrayList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            ParagraphRange range = (ParagraphRange) arrayList.get(mid);

            int cmp = 0;
            if (range.startLine > value) {
                cmp = 1;
            } else if (range.endLine <= value) {
                cmp = -1;
            }

            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Same search keyed on the float top and bottom. A value exactly at a range's bottom is not
     * inside it.
     */
    public static final int findRangeIndexByFloat(ArrayList arrayList, float value) {
        int low = 0;
        int high = arrayList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            ParagraphRange range = (ParagraphRange) arrayList.get(mid);

            int cmp = 0;
            if (range.top > value) {
                cmp = 1;
            } else if (range.bottom <= value) {
                cmp = -1;
            }

            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    // Passes every non-empty range from the one holding the packed range's start up to its end to the action.
    public static final void forEachOverlapping(List list, long packedRange, Configurer action) {
        int first = findRangeIndex(PackedRange.start(packedRange), list);
        // A start outside every range (or an empty list) begins at the insertion point.
        if (first < 0) {
            first = -(first + 1);
        }
        int size = list.size();
        for (int index = first; index < size; index++) {
            ParagraphRange range = (ParagraphRange) list.get(index);
            // The packed end is exclusive. For packed start 7 and end 10 over the ranges above,
            // first is 1, and it visits [5,9) and [9,12) before the list runs out.
            if (range.startIndex >= PackedRange.end(packedRange)) {
                break;
            }
            if (range.startIndex != range.endIndex) {
                action.invoke(range);
            }
        }
    }
}
