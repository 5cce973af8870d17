// Stand-in for the Twitter SDK (not served): a Twitter user's profile.
package com.twitter.sdk.android.core.models;

/**
 * Unlike the SDK's User, which has many more profile fields, this stub keeps only these eight.
 */
public class User {
    public final long id;
    public final String name;
    public final String screenName;
    public final String url;
    public final String email;
    public final String description;
    public final String profileImageUrl;
    public final String location;

    public User(long id, String name, String screenName, String url, String email, String description,
                String profileImageUrl, String location) {
        this.id = id;
        this.name = name;
        this.screenName = screenName;
        this.url = url;
        this.email = email;
        this.description = description;
        this.profileImageUrl = profileImageUrl;
        this.location = location;
    }

    public long getId() {
        return id;
    }
}
