/*
 * Converts a Realm-stored record's two lists of RealmString event UUIDs into plain Java string
 * lists, one for events not checked in and one for all events around.
 */
package com.lorvotix.intouch.common.service.jobs;

import com.lorvotix.intouch.common.models.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationTrackingInternalEventsAroundData extends RealmObject {

    RealmList<RealmString> notCheckedInEventUuids;
    RealmList<RealmString> eventUuids;

    /**
     * Copies each RealmString value in list order. A null or empty list both yield
     * Collections.emptyList(), which is immutable, so callers must not add to the result.
     */
    List<String> asNotCheckedInStrings() {
        List<String> result;
        if (notCheckedInEventUuids != null && !notCheckedInEventUuids.isEmpty()) {
            result = new ArrayList<>(notCheckedInEventUuids.size());
            for (RealmString s : notCheckedInEventUuids) {
                result.add(s.getString());
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * Same conversion as asNotCheckedInStrings, applied to eventUuids.
     */
    List<String> asStrings() {
        List<String> result;
        if (eventUuids != null && !eventUuids.isEmpty()) {
            result = new ArrayList<>(eventUuids.size());
            for (RealmString s : eventUuids) {
                result.add(s.getString());
            }
        } else {
            result = Collections.emptyList();
        }
        return result;
    }
}
