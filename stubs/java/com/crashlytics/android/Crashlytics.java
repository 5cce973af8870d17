// Stand-in for Crashlytics (not served; its crash-report service can't be reached here): a Fabric
// kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
