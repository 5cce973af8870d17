package com.lorvotix.intouch.utils.preconditions;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class Precondition {

    private Precondition() {
    }

    /**
     * Returns the reference unchanged, so it can be checked and assigned in one statement.
     *
     * @throws NullPointerException with the message when the reference is null
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
