/*
 * Maps a JSON reply that holds a count and a list of items, and flattens the items into id
 * strings.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EntityVkFriends {

    @SerializedName("response")
    public Response response;

    /**
     * count only picks the branch and sets the ArrayList's initial capacity. The result holds one
     * id per item, so a count of 3 with two items gives two ids. A count of zero returns an
     * immutable empty list. A null response, or null items with a nonzero count, throws
     * NullPointerException.
     */
    public List<String> getAllReceivedUserIds() {
        List<String> userIds;
        if (response.count != 0) {
            userIds = new ArrayList<>(response.count);
            for (Item data : response.items) {
                userIds.add(data.id);
            }
        } else {
            userIds = Collections.emptyList();
        }
        return userIds;
    }

    public static final class Response {
        @SerializedName("count")
        public int count;
        @SerializedName("items")
        public List<Item> items;
    }

    public static final class Item {
        @SerializedName("id")
        public String id;
    }

}
