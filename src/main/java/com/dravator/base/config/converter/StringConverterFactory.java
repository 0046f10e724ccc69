/*
 * Lets Retrofit send and receive plain String bodies: a String request parameter goes out as UTF-8
 * text/plain, and a String return type reads the raw body. For every other type both methods
 * return null, which makes Retrofit ask the next registered factory, so this one must be added
 * before a converter that accepts all types.
 */
package com.dravator.base.config.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * <pre>
 *    desc   : 处理 String 类型的请求体与响应体, 其他类型交给后面的转换器
 * </pre>
 */
public final class StringConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    private StringConverterFactory() {
    }

    /**
     * A String response is the raw body text.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The match is on the exact class, so generic types such as List<String> are left to other
        // factories.
        if (type != String.class) {
            return null;
        }
        return (Converter<ResponseBody, String>) ResponseBody::string;
    }

    /**
     * A String body is sent as it is, as text/plain.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return (Converter<String, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, value);
    }
}
