/*
 * Turns an HTTP error body into a ResponseError using the Retrofit instance's own response-body
 * converter for that type. One overload reads a Retrofit Response's errorBody and the other an
 * OkHttp Response's body. On an IOException, both return an empty ResponseError instead of
 * throwing.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.common.network.api.response.ResponseError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorConverter {

    public static ResponseError parseError(Response<?> response, Retrofit retrofitInstance) {

        Converter<ResponseBody, ResponseError> converter =
                retrofitInstance
                        .responseBodyConverter(ResponseError.class, new Annotation[0]);

        ResponseError error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // When reading or parsing fails, callers get a default ResponseError rather than an
            // exception.
            return new ResponseError();
        }

        return error;
    }

    public static ResponseError parseError(okhttp3.Response response, Retrofit retrofitInstance) {

        Converter<ResponseBody, ResponseError> converter =
                retrofitInstance
                        .responseBodyConverter(ResponseError.class, new Annotation[0]);

        ResponseError error;

        try {
            error = converter.convert(response.body());
        } catch (IOException e) {
            return new ResponseError();
        }

        return error;
    }
}
