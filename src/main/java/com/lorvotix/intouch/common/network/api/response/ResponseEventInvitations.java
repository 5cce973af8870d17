/*
 * Maps a JSON data field that holds a list of EntityUserToInvite objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityUserToInvite;

import java.util.List;

public class ResponseEventInvitations extends BaseResponse<List<EntityUserToInvite>> {
}
