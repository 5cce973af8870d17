// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the generated-proxy interface the models test for.
package io.realm.internal;

/**
 * Stand-in for Realm 3.x's RealmObjectProxy (Realm is not served and its native core can't load on
 * the JVM). Realm's annotation processor made model subclasses implementing it; the in-memory
 * stand-in stores the model instances themselves, so no class implements it and the models'
 * "instanceof RealmObjectProxy" checks are simply false.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
