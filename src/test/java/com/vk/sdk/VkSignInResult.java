// The device's part, not a stand-in: what the VK SDK's sign-in screen (VKServiceActivity) does once
// the user has signed in: it keeps the account's token as the SDK's current one and finishes with
// RESULT_OK, after which the app reads the token from the SDK. VK's service can't be reached here,
// so the start example's device (StartApp) does this. It lives in the SDK's package because the
// SDK keeps its token store package-private.
package com.vk.sdk;

import android.content.Context;
import android.content.Intent;

public final class VkSignInResult {

    private VkSignInResult() {
    }

    /** Signs the device in as userId with token, as the sign-in screen does; returns the screen's result. */
    public static Intent signedIn(Context context, String token, String userId) {
        VKAccessToken.replaceToken(context, VKAccessToken.tokenFromUrlString(
                "access_token=" + token + "&user_id=" + userId + "&expires_in=0"));
        return new Intent();
    }
}
