/*
 * Null-safe validity checks for Realm objects and ordered Realm collections: each overload returns
 * false for null, otherwise what Realm reports.
 */
package com.lorvotix.intouch.utils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmObject;

public class RealmHelper {
    public static <T extends RealmModel> boolean isValid(T m) {
        return m != null && RealmObject.isValid(m);
    }

    public static <T extends OrderedRealmCollection> boolean isValid(T m) {
        return m != null && m.isValid();
    }
}
