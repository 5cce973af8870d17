/*
 * Gson body whose status string comes from the value field of a GoingToEventStatus; a null status
 * throws NullPointerException in the constructor.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;
import com.lorvotix.intouch.common.models.enums.GoingToEventStatus;

public class RequestSetGoingToEventStatus extends BaseRequest {

    @SerializedName("status")
    private final String status;

    public RequestSetGoingToEventStatus(GoingToEventStatus status) {
        this.status = status.value;
    }
}
