/*
 * Plain holder of public settings for a wrapped list: placeholder drawables and message, error
 * icon, layout manager class name, text color, pull-to-refresh switch and colors, pagination
 * offset and gravity.
 */
package com.lorvotix.intouch.common.ui.widgets.recyclerview_wrapper.base;

import android.graphics.drawable.Drawable;

public class RvConfig {
    public Drawable[] defaultDrawables;
    public String defaultMessage;
    public Drawable errorMessageIcon;
    public String layoutManagerClassName;
    public int messageTextColor;
    public boolean pullToRefreshEnabled;
    public int[] pullToRefreshColors;
    /**
     * Starts at -1, unlike the other int fields, which keep Java's zero default.
     */
    public int contentResId = -1;
    public int paginationOffsetCount;
    public int contentGravity;

    public RvConfig() {
    }
}
