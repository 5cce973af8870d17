// Stand-in for the Twitter SDK (not served): an access token.
package com.twitter.sdk.android.core;

public abstract class AuthToken {
    protected final long createdAt;

    protected AuthToken() {
        this.createdAt = System.currentTimeMillis();
    }

    public abstract boolean isExpired();
}
