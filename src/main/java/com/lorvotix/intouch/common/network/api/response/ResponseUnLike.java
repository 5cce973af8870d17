/*
 * Response type whose BaseResponse payload is left as a plain, untyped Object.
 */
package com.lorvotix.intouch.common.network.api.response;

public class ResponseUnLike extends BaseResponse<Object> {
}
