// Stand-in for the Twitter SDK's sign-in screen (not served; Twitter's sign-in can't be reached
// here). On a phone this screen signs the user in and hands the session back to the activity that
// started it; here it shows nothing and waits for the device to finish it with that result (see
// TwitterAuthClient for its extras). Back cancels it, which fails the sign-in.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;

public class OAuthActivity extends Activity {
}
