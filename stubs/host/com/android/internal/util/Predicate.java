// Host-side stand-in for the device framework's com.android.internal.util.Predicate (android-all 15 lacks it; Fresco 0.9.0 uses it).
package com.android.internal.util;

/** A test on one value. */
public interface Predicate<T> {
    boolean apply(T t);
}
