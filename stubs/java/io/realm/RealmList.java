// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): the list field of a model; managed once its owner is stored.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for Realm 3.x's RealmList (Realm is not served; its native core can't load on the JVM).
 * Unmanaged, it is a plain list. Managed (the list field of a stored object), it can be changed
 * only in a transaction, and an element added to it is stored as Realm stores it: an unmanaged
 * object is copied in, or updates the stored object with its primary key in place. Read on a
 * looper thread outside a transaction, it shows the elements as of the version that looper took
 * (RealmStore.visibleVersion).
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final List<E> items = new ArrayList<>();
    /** Set when the list belongs to a stored object. */
    RealmStore store;
    Object owner;
    private List<E> shown;
    private int shownVersion;

    /** The elements untyped, for the store, which fills lists by reflection. */
    @SuppressWarnings("unchecked")
    List<Object> rawItems() {
        return (List<Object>) (List<?>) items;
    }

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        Collections.addAll(items, objects);
    }

    @SuppressWarnings("unchecked")
    private E stored(E object) {
        if (store == null) {
            return object;
        }
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        store.checkInTransaction();
        store.version++;
        return (E) store.copyOrUpdate(object, true, new IdentityHashMap<>());
    }

    private void checkWritable() {
        if (store != null) {
            store.checkInTransaction();
            store.version++;
        }
    }

    /**
     * The elements this thread reads: the list itself, or on a looper thread outside a transaction
     * a copy as of the version that looper took.
     */
    private List<E> view() {
        if (store == null) {
            return items;
        }
        RealmStore.LOCK.lock();
        try {
            if (store.isWriting() || android.os.Looper.myLooper() == null) {
                return items;
            }
            if (shown == null || shownVersion < store.visibleVersion()) {
                shown = new ArrayList<>(items);
                shownVersion = store.version;
            }
            return shown;
        } finally {
            RealmStore.LOCK.unlock();
        }
    }

    @Override
    public E get(int location) {
        return view().get(location);
    }

    @Override
    public int size() {
        return view().size();
    }

    @Override
    public void add(int location, E object) {
        items.add(location, stored(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, stored(object));
    }

    @Override
    public E remove(int location) {
        checkWritable();
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        checkWritable();
        modCount++;
        items.clear();
    }

    @Override
    public boolean isValid() {
        return store == null || owner == null || !RealmStore.isDeleted(owner);
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    private void checkManaged() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
    }

    @Override
    public RealmQuery<E> where() {
        checkManaged();
        return new RealmQuery<>(null, store, null, this);
    }

    @Override
    public E first() {
        List<E> items = view();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    @Override
    public E first(E defaultValue) {
        List<E> items = view();
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    @Override
    public E last() {
        List<E> items = view();
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        List<E> items = view();
        return items.isEmpty() ? defaultValue : items.get(items.size() - 1);
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        return where().findAllSorted(fieldName);
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().findAllSorted(fieldName, sortOrder);
    }

    @Override
    public Number min(String fieldName) {
        return where().min(fieldName);
    }

    @Override
    public Number max(String fieldName) {
        return where().max(fieldName);
    }

    @Override
    public boolean deleteAllFromRealm() {
        checkManaged();
        if (items.isEmpty()) {
            return false;
        }
        store.delete(new ArrayList<>(items));
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        checkManaged();
        if (items.isEmpty()) {
            return false;
        }
        store.delete(Collections.singletonList(items.get(items.size() - 1)));
        return true;
    }

    @Override
    public void deleteFromRealm(int location) {
        checkManaged();
        store.delete(Collections.singletonList(items.get(location)));
    }

    //region Listeners

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        checkManaged();
        store.addListener(this, listener, null);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        checkManaged();
        store.addListener(this, listener, null);
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        checkManaged();
        store.removeListener(this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        checkManaged();
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        checkManaged();
        store.removeListener(this, null);
    }

    /** Emits the list at once and again after every change, until unsubscribed. */
    public Observable<RealmList<E>> asObservable() {
        checkManaged();
        return Observable.create(subscriber -> {
            RealmChangeListener<RealmList<E>> listener = list -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(list);
                }
            };
            addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> removeChangeListener(listener)));
            subscriber.onNext(this);
        });
    }

    //endregion
}
