// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): a change listener.
package io.realm;

/**
 * Stand-in for Realm 3.x's RealmChangeListener (Realm is not served and its native core can't load
 * on the JVM): called on the registering thread's looper after a commit that touched the target.
 */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
