/*
 * Realm-persisted object whose only field is a String primary key, userUuid.
 */
package com.lorvotix.intouch.common.models.realm.user;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelUserInterests implements RealmModel {

    @PrimaryKey
    public String userUuid;
}
