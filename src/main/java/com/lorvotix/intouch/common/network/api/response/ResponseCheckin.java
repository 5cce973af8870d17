/*
 * The data field is typed Object, so Gson leaves the payload untyped.
 */
package com.lorvotix.intouch.common.network.api.response;

public class ResponseCheckin extends BaseResponse<Object> {
}
