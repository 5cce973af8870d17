// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the model base class and the static object helpers.
package io.realm;

import java.util.Collections;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for Realm 3.x's RealmObject (Realm is not served; its native core can't load on the
 * JVM): the optional model base class and the static helpers for any RealmModel. A model is
 * managed once it is one of the stored instances; it stays managed but becomes invalid when
 * deleted. An unmanaged model is valid, as in Realm.
 */
public abstract class RealmObject implements RealmModel {

    //region Static forms

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.isDeleted(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.ownerOf(object) != null;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        store(object).delete(Collections.singletonList(object));
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        store(object).addListener(object, listener, null);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<E> listener) {
        store(object).addListener(object, listener, null);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        store(object).removeListener(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmObjectChangeListener<E> listener) {
        store(object).removeListener(object, listener);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        store(object).removeListener(object, null);
    }

    /** Emits the object at once and again after every change to it, until unsubscribed. */
    public static <E extends RealmModel> Observable<E> asObservable(E object) {
        RealmStore store = store(object);
        return Observable.create(subscriber -> {
            RealmChangeListener<E> listener = changed -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(changed);
                }
            };
            store.addListener(object, listener, null);
            subscriber.add(Subscriptions.create(() -> store.removeListener(object, listener)));
            subscriber.onNext(object);
        });
    }

    private static RealmStore store(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object should not be null");
        }
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot use this method on an unmanaged RealmObject.");
        }
        return store;
    }

    //endregion

    //region Instance forms

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        store(this).addListener(this, listener, null);
    }

    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        store(this).addListener(this, listener, null);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        store(this).removeListener(this, listener);
    }

    public final void removeChangeListener(RealmObjectChangeListener listener) {
        store(this).removeListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        store(this).removeListener(this, null);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Observable<E> asObservable() {
        return (Observable<E>) asObservable(this);
    }

    //endregion
}
