// Stand-in for Fabric (not served; crash reporting and Twitter kits can't reach their services
// here): with() only starts the kits it is given, once per process, and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            List<Kit> started = new ArrayList<>();
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            for (Kit kit : kits) {
                kit.attach(app);
                started.add(kit);
            }
            singleton = new Fabric(Collections.unmodifiableList(started));
        }
        return singleton;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
