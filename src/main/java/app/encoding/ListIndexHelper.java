/*
 * Finds an element's position in an ItemProvider. It returns the predicted index if that key
 * matches, otherwise the index from keyIndexMap, otherwise the prediction unchanged.
 */
package app.encoding;

import items.ItemProvider;

public abstract class ListIndexHelper {
   public static final int indexOfElement(int predictedIndex, ItemProvider list, Object element) {
      boolean elementFound = false;

      // A null element or an empty provider returns predictedIndex without any lookup.
      if (element != null && list.getItemCount() != 0) {
         if (predictedIndex < list.getItemCount()) {
            elementFound = true;
         }


         if (elementFound && element.equals(list.getKey(predictedIndex))) {
            return predictedIndex;
         } else {
            int linearSearchIndex = list.keyIndexMap.getIndex(element);

            if (linearSearchIndex != -1) {
               return linearSearchIndex;
            }
         }
      }

      return predictedIndex;
   }
}
