// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): an object listener with changed fields.
package io.realm;

/**
 * Stand-in for Realm 3.x's RealmObjectChangeListener (Realm is not served and its native core can't
 * load on the JVM): an object listener that also gets the changed fields.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T object, ObjectChangeSet changeSet);
}
