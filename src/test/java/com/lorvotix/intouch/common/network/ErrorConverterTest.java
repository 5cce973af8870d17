package com.lorvotix.intouch.common.network;

import static org.junit.Assert.assertEquals;


import com.lorvotix.intouch.common.network.api.response.ResponseError;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ErrorConverterTest {

    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void readsTheServerCodeOfAnErrorBody() {
        ResponseError error = ErrorConverter.parseError(
                Response.error(400, json("{\"code\":40950}")), retrofit);

        assertEquals(40950, error.code);
    }

    @Test
    public void aBodyWithoutCodeLeavesItAtZero() {
        ResponseError error = ErrorConverter.parseError(
                Response.error(500, json("{\"message\":\"down\"}")), retrofit);

        assertEquals(0, error.code);
    }
}
