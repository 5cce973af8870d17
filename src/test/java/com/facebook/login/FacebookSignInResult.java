// The device's part, not a stand-in: the result that the Facebook SDK's sign-in screen
// (FacebookActivity) hands back to the activity that started it once the user has signed in.
// Facebook's service can't be reached here, so the start example's device (StartApp) and the tests
// give this result, and the app's social sign-in runs on from it. It lives in the SDK's package
// because the SDK keeps its result classes package-private.
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

public final class FacebookSignInResult {

    private FacebookSignInResult() {
    }

    /** The result for the sign-in screen the app started (its intent), signed in as userId with token. */
    public static Intent signedIn(Intent signInScreen, String token, String userId) {
        LoginClient.Request request = signInScreen.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), userId,
                request.getPermissions(), null, AccessTokenSource.WEB_VIEW, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken));
    }
}
