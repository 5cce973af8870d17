/*
 * Holds one hashtag, with its name stored as text, and an associated count, both read from JSON.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityHashTag {
    @SerializedName("name")
    private String text;
    @SerializedName("count")
    private int count;

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }
}
