/*
 * Immutable Gson body holding the current and the replacement password, sent under oldPassword and
 * newPassword; the constructor takes them in that order.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

public class RequestSettingsChangePassword extends BaseRequest {
    @SerializedName("oldPassword")
    private final String oldPassword;

    @SerializedName("newPassword")
    private final String newPassword;

    public RequestSettingsChangePassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
