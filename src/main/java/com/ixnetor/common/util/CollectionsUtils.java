package com.ixnetor.common.util;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Comparator;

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
     * Removes the later copies (by equals) of elements that occur more than once, keeping the order
     * of the first ones; returns the same list.
     */
    public static <T> List<T> removeDuplicate(List<T> list) {
        if (list == null) {
            return null;
        }
        Set<T> seen = new LinkedHashSet<>(list);
        if (seen.size() != list.size()) {
            list.clear();
            list.addAll(seen);
        }
        return list;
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
