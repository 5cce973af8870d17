/*
 * Realm record holding one email address, with equality and hashing based only on the address
 * string. Accessors follow Realm's realmGet$/realmSet$ proxy interface and read and write the
 * fields directly.
 */
package com.lorvotix.intouch.common.models.realm;

import io.realm.ModelEmailRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelEmail implements ModelEmailRealmProxyInterface, RealmModel {

    /**
     * Every new instance starts with the same key value, so different emails share one primary key
     * unless realmSet$innerPrimaryKey changes it.
     */
    @PrimaryKey
    private int innerPrimaryKey = 123;
    public String email;

    public ModelEmail(String email) {
        this.email = email;
    }

    /**
     * For Realm objects only
     */
    public ModelEmail() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ModelEmail that = (ModelEmail) o;

        // The primary key plays no part here, and two instances whose emails are both null are
        // equal.
        return email != null ? email.equals(that.email) : that.email == null;

    }

    @Override
    public int hashCode() {
        // Matches equals: a null email hashes to 0 and equal addresses give equal hashes.
        return email != null ? email.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "email='" + email + '\'';
    }

    @Override
    public int realmGet$innerPrimaryKey() {
        return innerPrimaryKey;
    }

    @Override
    public void realmSet$innerPrimaryKey(int innerPrimaryKey) {
        this.innerPrimaryKey = innerPrimaryKey;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }
}
