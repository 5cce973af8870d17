// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): a collection change set.
package io.realm;

/**
 * Stand-in for Realm 3.x's OrderedCollectionChangeSet (Realm is not served and its native core
 * can't load on the JVM). No caller reads its members (every listener redraws all), so it has none.
 */
public interface OrderedCollectionChangeSet {
}
