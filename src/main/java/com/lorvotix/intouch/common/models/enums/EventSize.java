/*
 * Maps each event size to a radius, with UNKNOWN sharing SMALL's 300.
 */
package com.lorvotix.intouch.common.models.enums;

public enum EventSize {
    UNKNOWN(300),
    SMALL(300),
    MIDDLE(600),
    LARGE(1000),
    XLARGE(1500);

    private final int radius;

    EventSize(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Returns XLARGE's 1500, the largest radius declared, so a bigger size would need this
     * changed.
     */
    public static int getMaxRadius() {
        return XLARGE.getRadius();
    }
}
