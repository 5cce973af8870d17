// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): a handle on the in-memory store
// of one configuration; transactions (also async), object creation, copies in and out, deletes.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Realm 3.x's Realm (not served; its native core can't load on the JVM). A Realm is a
 * handle on the in-memory store of its configuration's name (RealmStore); as in Realm, opening the
 * same configuration again on one thread gives the same instance with a reference count, and
 * close() closes it when the count reaches zero. Writes happen only inside a transaction, which
 * holds the store's lock; the commit notifies the listeners whose targets it touched.
 */
public class Realm implements Closeable {
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private static Context applicationContext;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references = 1;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.getRealmFileName());
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext();
        // Real Realm's init keeps stored data; here it drops every in-memory store, so data
        // written before a new init is gone.
        RealmStore.clearAll();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        // Instances are matched by file name alone: real Realm throws IllegalArgumentException
        // when one file is opened with a different configuration, while here any configuration
        // with the same name reuses the open instance.
        Realm realm = open.get(configuration.getRealmFileName());
        // A Realm left open from before a new init (a new process) holds a dropped store.
        if (realm != null && !realm.closed && realm.store == RealmStore.forName(configuration.getRealmFileName())) {
            realm.references++;
            return realm;
        }
        realm = new Realm(configuration);
        open.put(configuration.getRealmFileName(), realm);
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * No thread check here: real Realm throws IllegalStateException when an instance is closed on
     * a thread other than the one that opened it, while this stub closes it from any thread.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        store.removeListeners(this);
        Map<String, Realm> open = OPEN.get();
        if (open.get(configuration.getRealmFileName()) == this) {
            open.remove(configuration.getRealmFileName());
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only the closed flag is checked: real Realm also throws IllegalStateException when an
     * instance is used from a thread other than the one that opened it, which this stub allows.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    //region Transactions

    public void beginTransaction() {
        checkOpen();
        store.begin(this);
    }

    public void commitTransaction() {
        checkInTransaction();
        store.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.isInTransaction(this);
    }

    private void checkInTransaction() {
        checkOpen();
        if (!store.isInTransaction(this)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new IllegalStateException(e);
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a worker thread with its own Realm, then calls back on this
     * thread's looper: onSuccess after the commit (whose listener notifications were posted first),
     * or onError with what the transaction threw (its changes rolled back).
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        if ((onSuccess != null || onError != null) && looper == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper and you provided a callback, we need a Handler to invoke your callback");
        }
        final Handler handler = looper == null ? null : new Handler(looper);
        final RealmConfiguration config = configuration;
        Future<?> future = ASYNC.submit(() -> {
            Throwable failure = null;
            Realm background = Realm.getInstance(config);
            try {
                background.beginTransaction();
                transaction.execute(background);
                background.commitTransaction();
            } catch (Throwable e) {
                failure = e;
                if (background.isInTransaction()) {
                    background.cancelTransaction();
                }
            } finally {
                background.close();
            }
            final Throwable error = failure;
            if (handler != null && error == null && onSuccess != null) {
                handler.post(onSuccess::onSuccess);
            } else if (handler != null && error != null && onError != null) {
                handler.post(() -> onError.onError(error));
            } else if (error != null) {
                error.printStackTrace();
            }
        });
        return new RealmAsyncTask() {
            private volatile boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    //endregion

    //region Objects

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, store, clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        return clazz.cast(store.create(clazz, null, false));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        return clazz.cast(store.create(clazz, primaryKeyValue, true));
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkNotNull(object);
        checkInTransaction();
        return (E) store.copyOrUpdate(object, false, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkNotNull(object);
        checkInTransaction();
        return (E) store.copyOrUpdate(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    /** Realm copies the objects in and leaves the given ones unmanaged; so does this. */
    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Map<Object, Object> seen = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.copyOrUpdate(object, false, seen);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Map<Object, Object> seen = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.copyOrUpdate(object, true, seen);
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    /** A detached deep copy: plain instances with the stored values, linked objects copied too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        checkValid(object);
        RealmStore.LOCK.lock();
        try {
            return (E) RealmStore.detach(object, new IdentityHashMap<>());
        } finally {
            RealmStore.LOCK.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        if (objects == null) {
            return copies;
        }
        RealmStore.LOCK.lock();
        try {
            Map<Object, Object> seen = new IdentityHashMap<>();
            for (E object : objects) {
                checkValid(object);
                copies.add((E) RealmStore.detach(object, seen));
            }
        } finally {
            RealmStore.LOCK.unlock();
        }
        return copies;
    }

    /**
     * Real Realm also rejects an unmanaged object here with IllegalArgumentException, since only
     * valid managed objects can be copied out; this stub checks only for null and deleted objects
     * and passes an unmanaged one on to detach.
     */
    private static void checkValid(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (RealmStore.isDeleted(object)) {
            throw new IllegalArgumentException("RealmObject is not valid, so it cannot be copied.");
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.deleteAll();
    }

    //endregion
}
