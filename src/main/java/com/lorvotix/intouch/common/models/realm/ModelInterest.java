/*
 * Realm record wrapping a single interest string, which it is compared, hashed and printed by
 * alone.
 */
package com.lorvotix.intouch.common.models.realm;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class ModelInterest implements RealmModel {
    private String interest;

    public ModelInterest() {
    }

    public String getInterest() {
        return interest;
    }

    public ModelInterest setInterest(String interest) {
        this.interest = interest;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ModelInterest that = (ModelInterest) o;

        // Equality and hash both use only the string, so two records holding "music" are equal.
        return interest.equals(that.interest);

    }

    @Override
    public int hashCode() {
        return interest.hashCode();
    }

    @Override
    public String toString() {
        // Returns the raw string so the record can be shown directly as text.
        return interest;
    }
}
