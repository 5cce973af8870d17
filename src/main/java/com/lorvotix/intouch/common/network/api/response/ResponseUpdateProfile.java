/*
 * Response type with a Void payload, so its BaseResponse carries no usable value.
 */
package com.lorvotix.intouch.common.network.api.response;

public class ResponseUpdateProfile extends BaseResponse<Void> {
}
