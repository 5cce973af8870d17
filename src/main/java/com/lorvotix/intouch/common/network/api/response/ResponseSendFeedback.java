/*
 * The payload is declared as Void, so this response carries no typed data.
 */
package com.lorvotix.intouch.common.network.api.response;

public class ResponseSendFeedback extends BaseResponse<Void> {

}
