// Stand-in for Fabric (not served; crash reporting and Twitter kits): a kit Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    private Context context;

    void attach(Context context) {
        this.context = context;
        onStart();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Called once by Fabric.with; kits that keep nothing do nothing.
     */
    protected void onStart() {
    }
}
