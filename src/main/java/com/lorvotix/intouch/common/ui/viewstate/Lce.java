/*
 * Immutable view state carrying loaded data, a loading flag or an error message for a screen to
 * render.
 */
package com.lorvotix.intouch.common.ui.viewstate;

public class Lce<T> {

    public final T data;
    public final boolean isLoading;
    public final String errorMessage;

    /**
     * Any combination is accepted here; each factory below produces one state with the other
     * fields null or false.
     */
    public Lce(T data, boolean isLoading, String errorMessage) {
        this.data = data;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
    }

    public static <T> Lce<T> data(T data) {
        return new Lce<>(data, false, null);
    }

    public static <T> Lce<T> error(String errorMessage) {
        return new Lce<>(null, false, errorMessage);
    }

    public static <T> Lce<T> loading() {
        return new Lce<>(null, true, null);
    }
}
