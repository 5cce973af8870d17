/*
 * Turns Retrofit request and response bodies into JSON and back through one Gson instance, which
 * create() builds with default settings. Each converter method looks up a Gson TypeAdapter for the
 * declared type and hands it to a small converter class that keeps only the Gson and the adapter.
 * Responses are read as a character stream and closed on every path. Requests are written into an
 * in-memory buffer as UTF-8 JSON.
 */
package com.lorvotix.intouch.common.network.converters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the REST API. Unlike the stock GsonConverterFactory, an empty response body
 * (a 204, or an error answered without a body) converts to null instead of failing with an
 * EOFException, so callers such as ErrorConverter see "no data" rather than an I/O error.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {

    /**
     * The charset named here matches UTF_8, the encoding that RequestConverter writes with.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter is looked up when the converter is made, not inside convert().
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // A null body (no error body at all) and a zero-length one both mean "no data".
            if (value == null) {
                return null;
            }
            try {
                // contentLength() is -1 when the length is unknown, so such a body goes on to the
                // peek below instead of returning here.
                if (value.contentLength() == 0) {
                    return null;
                }
                JsonReader reader = gson.newJsonReader(value.charStream());
                // peek() reads ahead to the first token; END_DOCUMENT means there is no value left
                // to read.
                if (reader.peek() == JsonToken.END_DOCUMENT) {
                    return null;
                }
                // Only the first JSON value is read; any text after it is not checked.
                return adapter.read(reader);
            } catch (EOFException e) {
                // A body of only whitespace ends before the first token.
                return null;
            } finally {
                // This also runs after the early null returns and after a parse failure, so the
                // body is closed even when nothing is parsed.
                value.close();
            }
        }
    }

    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        RequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // The whole JSON is built in memory before the RequestBody exists, so the body's
            // length is known before sending.
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes it through the OutputStreamWriter into the buffer;
            // without that, readByteString could miss characters still held in the writer.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
