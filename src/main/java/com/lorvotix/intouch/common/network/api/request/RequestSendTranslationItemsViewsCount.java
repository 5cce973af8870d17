/*
 * Gson body listing content ids under contentIds; the caller's list is stored by reference, not
 * copied.
 */
package com.lorvotix.intouch.common.network.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestSendTranslationItemsViewsCount extends BaseRequest {

    @SerializedName("contentIds")
    private final List<String> contentIds;

    public RequestSendTranslationItemsViewsCount(List<String> contentIds) {
        this.contentIds = contentIds;
    }
}
