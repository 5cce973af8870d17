/*
 * Converts a name-to-uuid map into a list of pairs, one per entry. Null or empty input returns
 * null rather than an empty list.
 */
package com.lorvotix.intouch.common.models.mapper;

import com.lorvotix.intouch.common.models.realm.ModelNameUuidPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapperMapToNameUuidPair {

    public static List<ModelNameUuidPair> mapTo(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            List<ModelNameUuidPair> list = new ArrayList<>(map.size());

            // List order follows the map's key iteration order, and each name is paired with the
            // uuid it maps to.
            for (String name : map.keySet()) {
                final String uuid = map.get(name);
                list.add(new ModelNameUuidPair(name, uuid));
            }

            return list;
        } else {
            return null;
        }
    }
}
