// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): sort orders.
package io.realm;

/**
 * Stand-in for Realm 3.x's Sort (Realm is not served and its native core can't load on the JVM).
 */
public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
