/*
 * Maps a JSON data field that holds a list of EntityInboxInvitation objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityInboxInvitation;

import java.util.List;

public class ResponseInboxInvitations extends BaseResponse<List<EntityInboxInvitation>> {
}
