// Stand-in for the Twitter SDK (not served; Twitter's sign-in and API can't be reached here): the
// app's consumer key and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    /** The request code the SDK's authorize() starts its sign-in screen with. */
    public static final int DEFAULT_AUTH_REQUEST_CODE = 140;

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public int getRequestCode() {
        return DEFAULT_AUTH_REQUEST_CODE;
    }
}
