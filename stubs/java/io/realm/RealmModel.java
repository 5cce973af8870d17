// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the model marker interface.
package io.realm;

/**
 * Stand-in for Realm 3.x's RealmModel (Realm is not served and its native core can't load on the
 * JVM): the marker interface of model classes.
 */
public interface RealmModel {
}
