package com.lorvotix.intouch.common.network.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base class for responses from server. In respond always generic - {data: [...]}.
 *
 * @param <T> - Type of generic entities. List or single object.
 */
public abstract class BaseResponse<T> {

    /**
     * Gson fills this from the top-level "data" key; an absent key leaves it null.
     */
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }


}
