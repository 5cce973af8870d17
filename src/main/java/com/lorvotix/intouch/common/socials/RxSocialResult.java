/*
 * Immutable pair of an integer result code and a payload, emitted by the social login and profile
 * observables; code 1 means success.
 */
package com.lorvotix.intouch.common.socials;

/**
 * Login result model
 */

public class RxSocialResult<T> {
    public final int resultCode;
    public final T data;

    public RxSocialResult(int resultCode, T data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * Any other code counts as unsuccessful, such as the 2 that Facebook cancellation emits.
     */
    public boolean isSuccessful() {
        return resultCode == 1;
    }

    @Override
    public String toString() {
        return "RxResult:\n" + "[CODE]: " + resultCode + "\n" + "[DATA]: " + data;
    }
}
