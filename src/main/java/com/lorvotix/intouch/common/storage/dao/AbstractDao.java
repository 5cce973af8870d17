/*
 * Base for Realm-backed DAOs, all using the realm named "Default", which is deleted and recreated
 * rather than migrated when the schema changes. Each DAO lazily opens and caches one Realm for its
 * own reads and transactions until destroy() closes it, while rawRealm() hands out a fresh
 * instance per call that the caller must close.
 */
package com.lorvotix.intouch.common.storage.dao;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;

import java.util.List;

public abstract class AbstractDao implements Destroyable, RawRealm {
    private Realm realm;
    /**
     * Set by an overridable method during field initialization, so an override runs before the
     * subclass's own fields are assigned.
     */
    private final RealmConfiguration realmConfiguration = realmConfiguration();

    protected AbstractDao() {
    }

    protected RealmConfiguration realmConfiguration() {
        RealmConfiguration configuration = new RealmConfiguration.Builder()
        .name("Default")
        .deleteRealmIfMigrationNeeded()
        .build();

        return configuration;
    }

    public static RealmConfiguration rawRealmConfiguration(){
        RealmConfiguration configuration = new RealmConfiguration.Builder()
            .name("Default")
            .deleteRealmIfMigrationNeeded()
            .build();

        return configuration;
    }

    protected Realm defaultRealm() {
        // Reopens after destroy() or an outside close, so the caller gets an open instance.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(realmConfiguration);
        }
        return realm;
    }

    @Override
    public Realm rawRealm() {
        // Each call opens a new reference-counted instance that this DAO doesn't track or close.
        return Realm.getInstance(realmConfiguration);
    }

    /**
     * Inserts or updates the given lists in one transaction on a new raw realm instance,
     * which is closed afterwards.
     */
    @Override
    @SafeVarargs
    public final void rawInsertModels(List<? extends RealmModel> list1, List<? extends RealmModel> ... lists) {
        try (Realm realm = rawRealm()) {
            realm.executeTransaction(r -> {
                if (list1 != null) {
                    r.insertOrUpdate(list1);
                }
                if (lists != null) {
                    for (List<? extends RealmModel> list : lists) {
                        if (list != null) {
                            r.insertOrUpdate(list);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void inTransaction(Runnable runnable) {
        // The runnable gets no realm argument; writes it makes through defaultRealm() fall inside
        // this transaction, which commits when it returns and is cancelled if it throws.
        defaultRealm().executeTransaction(realm -> {
            runnable.run();
        });
    }

    @Override
    public <T extends RealmModel> T detachedCopy(T tRealmModel) {
        // Managed objects are copied out so they stay usable after the realm closes; unmanaged
        // ones come back unchanged.
        if (RealmObject.isManaged(tRealmModel)) {
            return defaultRealm().copyFromRealm(tRealmModel);
        }
        return tRealmModel;
    }

    @Override
    public void destroy() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    public boolean hasActiveTransactions() {
        return realm != null && realm.isInTransaction();
    }
}
