// Stand-in for the Twitter SDK (not served): what a successful call hands its callback.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{" + data + "}";
    }
}
