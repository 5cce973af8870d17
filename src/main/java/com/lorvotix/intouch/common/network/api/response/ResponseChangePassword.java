/*
 * The data field carries a TokenPair read from the JSON response.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.models.TokenPair;

public class ResponseChangePassword extends BaseResponse<TokenPair> {
}
