/*
 * Binary search over intervals that must be sorted by ascending startIndex. It returns the index
 * of the interval whose start equals the timestamp, or of the last interval that starts before it.
 */
package app.encoding;

import lazylist.Interval;
import vectors.ItemVector;

public abstract class BinarySearchUtil {
   public static final int binarySearchIndex(int timestamp, ItemVector records) {
      int low = 0;
      // An empty vector gives high -1, so the loop never runs and 0 is returned.
      int high = records.size - 1;

      while (low < high) {
         int mid = low + (high - low) / 2;

         int segmentStart = ((Interval)records.content[mid]).startIndex;
         if (segmentStart == timestamp) {
            low = mid;
            break;
         }

         if (segmentStart < timestamp) {
            // Because mid < high, mid + 1 is always a valid index. Example: with starts 0,10,20,30
            // and timestamp 15, mid 1 starts at 10, low moves to 2, which starts at 20, and 20 >
            // 15, so low falls back to 1.
            low = mid + 1;
            segmentStart = ((Interval)records.content[low]).startIndex;

            if (timestamp >= segmentStart) {
               continue;
            }

            low = mid;
            break;
         }

         high = mid - 1;
      }

      return low;
   }
}
