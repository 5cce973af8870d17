/*
 * Wraps a ModelGeoServiceGeoData value in a Realm.Transaction; execute passes it with the Realm to
 * a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;

import io.realm.Realm;

final class UpdateMyProfileCityTransaction implements Realm.Transaction {

    /**
     * Stored by reference as passed to create, not copied.
     */
    private final ModelGeoServiceGeoData geoData;

    private UpdateMyProfileCityTransaction(ModelGeoServiceGeoData geoData) {
        this.geoData = geoData;
    }

    public static Realm.Transaction create(ModelGeoServiceGeoData geoData) {
        return new UpdateMyProfileCityTransaction(geoData);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$updateMyProfileCityAsync$17(this.geoData, realm);
    }
}
