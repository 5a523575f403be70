package com.ixnetor.common.util;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
}
