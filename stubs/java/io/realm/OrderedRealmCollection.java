// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): what RealmResults and RealmList share.
package io.realm;

import java.util.List;

/**
 * Stand-in for Realm 3.x's OrderedRealmCollection (Realm is not served and its native core can't
 * load on the JVM): what RealmResults and RealmList share.
 */
public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {
    boolean isValid();

    boolean isManaged();

    boolean isLoaded();

    boolean load();

    RealmQuery<E> where();

    E first();

    E first(E defaultValue);

    E last();

    E last(E defaultValue);

    RealmResults<E> sort(String fieldName);

    RealmResults<E> sort(String fieldName, Sort sortOrder);

    Number min(String fieldName);

    Number max(String fieldName);

    boolean deleteAllFromRealm();

    boolean deleteLastFromRealm();

    void deleteFromRealm(int location);
}
