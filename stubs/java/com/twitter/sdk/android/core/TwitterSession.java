// Stand-in for the Twitter SDK (not served): a user's session. The stand-in also keeps the
// profile handed in with it (see TwitterAuthClient), which its API client answers users/show with.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

public class TwitterSession extends Session<TwitterAuthToken> {
    private final String userName;
    private final User handedProfile;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        this(authToken, userId, userName, null);
    }

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName, User handedProfile) {
        super(authToken, userId);
        this.userName = userName;
        this.handedProfile = handedProfile;
    }

    public long getUserId() {
        return getId();
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The profile handed in with the session, or null.
     */
    public User getHandedProfile() {
        return handedProfile;
    }
}
