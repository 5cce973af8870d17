/*
 * Wraps a single phone number string as a persisted object whose identity for equals, hashCode and
 * toString is that string alone.
 */
package com.lorvotix.intouch.common.models.realm.event;

import io.realm.ModelPhoneRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

import java.util.Objects;

public class ModelPhone implements ModelPhoneRealmProxyInterface, RealmModel {
    private String phoneNumberAsString;

    /**
     * Injection runs before realmSet$phoneNumberAsString, so on a proxy instance the setter is
     * called only after the context is in place.
     */
    public ModelPhone(String phoneNumberAsString) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$phoneNumberAsString(phoneNumberAsString);
    }

    public ModelPhone() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPhoneNumberAsString() {
        return realmGet$phoneNumberAsString();
    }

    /**
     * Matches equals: Objects.hashCode gives 0 for a null number, so every phone with no number
     * shares that hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(realmGet$phoneNumberAsString());
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            // Reached for null or a different runtime class, so a subclass instance holding the
            // same number compares unequal to a plain ModelPhone.
            result = false;
        } else {
            ModelPhone that = (ModelPhone) o;

            // Objects.equals treats two null numbers as equal.
            result = Objects.equals(realmGet$phoneNumberAsString(), that.realmGet$phoneNumberAsString());
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns null when no number was set.
        return realmGet$phoneNumberAsString();
    }

    @Override
    public String realmGet$phoneNumberAsString() {
        return phoneNumberAsString;
    }

    @Override
    public void realmSet$phoneNumberAsString(String phoneNumberAsString) {
        this.phoneNumberAsString = phoneNumberAsString;
    }
}
