package com.lorvotix.intouch.common.network.api.response;

/**
 * Response on event creation.
 */
public class ResponseCreateEvent extends BaseResponse<String> {
}
