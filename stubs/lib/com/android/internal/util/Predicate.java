// Stand-in for a hidden Android platform interface that Fresco 1.9 links against and that the
// Android builds used here no longer include.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
