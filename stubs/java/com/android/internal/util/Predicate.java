package com.android.internal.util;

/**
 * Stand-in for the framework's hidden Predicate, which Android removed in API 26: Fresco 1.5.0
 * (served, used as it is) still names it, and the SDK this runs on no longer has it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
