/*
 * Extends the raw BaseResponse type, so getData returns an untyped Object.
 */
package com.lorvotix.intouch.common.network.api.response;

public class ResponseRemoveSocialNetwork extends BaseResponse {
}
