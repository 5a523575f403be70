package com.ixnetor.common.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Null-safe collection helpers.
 */
public class CollectionsUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Where item goes in list[lo..hi] (both ends included), which is sorted by the comparator:
     * after the items that compare equal to it. The list is not changed; the caller inserts.
     */
    public static <T> int binaryInsert(List<T> list, T item, int lo, int hi, Comparator<? super T> comparator) {
        int low = lo;
        int high = hi + 1;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (comparator.compare(list.get(mid), item) <= 0) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return low;
    }
}
