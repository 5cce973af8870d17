// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): live query results with listeners and asObservable.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for Realm 3.x's RealmResults (Realm is not served; its native core can't load on the
 * JVM): the live, read-only outcome of a query. A read runs the query again once the thread's
 * visible version (RealmStore.visibleVersion) has passed the last run, or in a transaction, so it
 * shows the stored objects as this thread sees them. Listeners fire after a commit that changed
 * which objects match, their order, or any matching object (or anything it links to).
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    final RealmStore store;
    private final RealmQuery<E> query;
    private final Predicate<Object> predicate;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> cache;
    private int cacheVersion;
    private boolean asyncLoadPending;

    RealmResults(Realm realm, RealmStore store, RealmQuery<E> query, Predicate<Object> predicate,
                 String[] sortFields, Sort[] sortOrders) {
        this.realm = realm;
        this.store = store;
        this.query = query;
        this.predicate = predicate;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    RealmResults<E> loadedAsync() {
        asyncLoadPending = true;
        return this;
    }

    List<E> rows() {
        RealmStore.LOCK.lock();
        try {
            if (cache == null || cacheVersion < store.visibleVersion() || store.isWriting()) {
                cache = Collections.unmodifiableList(evaluate());
                cacheVersion = store.version;
            }
            return cache;
        } finally {
            RealmStore.LOCK.unlock();
        }
    }

    /** Called under the lock: the query's rows as they are now, whatever this thread shows. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (Object object : query.base()) {
            if (predicate.test(object)) {
                rows.add((E) object);
            }
        }
        if (sortFields.length > 0) {
            rows.sort(comparator());
        }
        return rows;
    }

    private Comparator<Object> comparator() {
        return (a, b) -> {
            for (int i = 0; i < sortFields.length; i++) {
                int order = RealmQuery.compare(RealmStore.values(a, sortFields[i]).get(0),
                        RealmStore.values(b, sortFields[i]).get(0));
                if (order != 0) {
                    return sortOrders[i] == Sort.DESCENDING ? -order : order;
                }
            }
            return 0;
        };
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    /** As in Realm 3.x, iterating works on a snapshot, so deleting while iterating skips nothing. */
    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    @Override
    public int size() {
        return isValid() ? rows().size() : 0;
    }

    @Override
    public boolean isValid() {
        return (realm == null || !realm.isClosed()) && query.isSourceValid();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, store, null, this);
    }

    @Override
    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    @Override
    public E first(E defaultValue) {
        List<E> rows = rows();
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    @Override
    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    @Override
    public E last(E defaultValue) {
        List<E> rows = rows();
        return rows.isEmpty() ? defaultValue : rows.get(rows.size() - 1);
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, store, query, predicate, new String[]{fieldName}, new Sort[]{sortOrder});
    }

    @Override
    public Number min(String fieldName) {
        return aggregate(fieldName, true);
    }

    @Override
    public Number max(String fieldName) {
        return aggregate(fieldName, false);
    }

    private Number aggregate(String fieldName, boolean min) {
        Object best = null;
        for (E row : rows()) {
            Object value = RealmStore.values(row, fieldName).get(0);
            if (value != null && (best == null || (RealmQuery.compare(value, best) < 0) == min)) {
                best = value;
            }
        }
        if (best == null) {
            return null;
        }
        // Realm answers integer columns with a Long and floating ones with a Double.
        return best instanceof Double || best instanceof Float ? (Number) ((Number) best).doubleValue()
                : (Number) ((Number) best).longValue();
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        store.delete(new ArrayList<>(rows));
        return !rows.isEmpty();
    }

    @Override
    public boolean deleteLastFromRealm() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            return false;
        }
        store.delete(Collections.singletonList(rows.get(rows.size() - 1)));
        return true;
    }

    @Override
    public void deleteFromRealm(int location) {
        store.delete(Collections.singletonList(rows().get(location)));
    }

    //region Listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        store.addListener(this, listener, realm);
        if (asyncLoadPending) {
            // Every listener added before the looper's next turn hears the "load".
            asyncLoadPending = false;
            new android.os.Handler(android.os.Looper.myLooper()).post(() -> store.notifyNow(this));
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        store.removeListener(this, listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }

    /** Emits these results at once and again after every change, until unsubscribed. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(results);
                }
            };
            addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> removeChangeListener(listener)));
            subscriber.onNext(this);
        });
    }

    //endregion
}
