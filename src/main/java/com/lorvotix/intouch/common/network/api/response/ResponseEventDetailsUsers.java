/*
 * Here data holds a nested object rather than a list: InnerData wraps the users array, so callers
 * reach the EntityUser list through getData().getUsers().
 */
package com.lorvotix.intouch.common.network.api.response;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.network.entities.EntityUser;

import java.util.List;

public class ResponseEventDetailsUsers extends BaseResponse<ResponseEventDetailsUsers.InnerData> {
    public static class InnerData {
        @SerializedName("users")
        private List<EntityUser> users;

        public List<EntityUser> getUsers() {
            return users;
        }
    }
}
