// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): a collection listener with change set.
package io.realm;

/**
 * Stand-in for Realm 3.x's OrderedRealmCollectionChangeListener (Realm is not served and its native
 * core can't load on the JVM): a collection listener that also gets a change set.
 */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
