package com.lorvotix.intouch.common.models.realm;

import io.realm.RealmObject;

/**
 * Class for store String as objects in RealmList
 */
public class RealmString extends RealmObject {

    /**
     * Value to store in Realm
     */
    private String string;

    /**
     * Constructor for creating objects of this class
     */
    public RealmString() {
    }

    /**
     * Constructor with string parameter, which will be stored in Realm
     *
     * @param string string to store in Realm
     */
    public RealmString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to a RealmString (managed or not), when both hold the same
        // string or both hold null.
        return obj instanceof RealmString &&
                (string != null ? string.equals(((RealmString) obj).getString())
                        : ((RealmString) obj).getString() == null);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, and a null string hashes to 0.
        return string != null ? string.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns null when the object was built without a string.
        return string;
    }
}
