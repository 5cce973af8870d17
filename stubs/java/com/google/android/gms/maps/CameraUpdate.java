// Stand-in for the Google Maps SDK (not on the class path): a camera move, as a rule that gives
// the new camera position from the current one and the map's projection.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Rule {
        CameraPosition apply(CameraPosition current, Projection projection);
    }

    private final Rule rule;

    CameraUpdate(Rule rule) {
        this.rule = rule;
    }

    CameraPosition apply(CameraPosition current, Projection projection) {
        return rule.apply(current, projection);
    }
}
