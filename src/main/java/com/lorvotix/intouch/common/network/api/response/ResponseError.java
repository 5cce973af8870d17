/*
 * Reads the integer code field of a JSON body; it stands alone and does not extend BaseResponse.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.google.gson.annotations.SerializedName;

public class ResponseError {

    @SerializedName("code")
    public int code;

}
