// Stand-in for the Twitter SDK (not served; Twitter's sign-in can't be reached here). authorize()
// starts the sign-in screen (OAuthActivity) for a result, which the activity forwards to
// onActivityResult: request code TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE, RESULT_OK, and the
// screen's extras: "tk" token, "ts" secret, "user_id", "screen_name"; optionally the profile the
// API would give for the user: "name", "email", "url", "description", "location",
// "profile_image_url". Only then is there a session: it becomes the active one and the callback
// gets it. Any other result code fails the sign-in, as a cancelled screen does.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

public class TwitterAuthClient {
    private Callback<TwitterSession> pending;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null || activity.isFinishing()) {
            callback.failure(new TwitterException("Cannot authorize, activity is finishing."));
            return;
        }
        pending = callback;
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), getRequestCode());
    }

    public int getRequestCode() {
        return TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        String token = data != null ? data.getStringExtra("tk") : null;
        String secret = data != null ? data.getStringExtra("ts") : null;
        if (resultCode != Activity.RESULT_OK || token == null || secret == null) {
            callback.failure(new TwitterException("Authorize failed."));
            return;
        }
        long userId = data.getLongExtra("user_id", 0L);
        String screenName = data.getStringExtra("screen_name");
        User profile = null;
        if (data.hasExtra("name") || data.hasExtra("profile_image_url")) {
            profile = new User(userId, data.getStringExtra("name"), screenName, data.getStringExtra("url"),
                    data.getStringExtra("email"), data.getStringExtra("description"),
                    data.getStringExtra("profile_image_url"), data.getStringExtra("location"));
        }
        TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret), userId, screenName, profile);
        Twitter.getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }
}
