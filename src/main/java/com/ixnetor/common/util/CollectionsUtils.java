package com.ixnetor.common.util;

import java.util.Collection;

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
}
