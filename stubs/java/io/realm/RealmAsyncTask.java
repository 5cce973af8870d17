// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the handle of an async transaction.
package io.realm;

/**
 * Stand-in for Realm 3.x's RealmAsyncTask (Realm is not served and its native core can't load on
 * the JVM): the handle executeTransactionAsync returns.
 */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
