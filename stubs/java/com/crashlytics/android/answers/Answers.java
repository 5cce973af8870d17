// Stand-in for Fabric Answers (not served; its analytics service can't be reached here): a Fabric
// kit that reports nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
