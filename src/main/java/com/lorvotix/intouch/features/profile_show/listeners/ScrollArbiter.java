package com.lorvotix.intouch.features.profile_show.listeners;

/**
 * Lets a listener block vertical scrolling based on the last dY.
 */
public interface ScrollArbiter {

    /**
     * Checks if the last scroll position is allowed to use
     * @param dy The last scroll dY value
     * @return true if it is allowed to scroll vertically, otherwise - false
     */
    boolean allowVerticalScrolling(int dy);
}
