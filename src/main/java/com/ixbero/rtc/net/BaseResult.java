/*
 * Generic reply holder filled by Gson. Its fields have no setters, so their values come only from
 * parsing.
 */
package com.ixbero.rtc.net;

/**
 * @Description rtc 服务返回的统一结构 {code, message, data, timestamp}
 */
public class BaseResult<T> {

    /**
     * 成功时服务端返回的 code
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;
    private long timestamp;

    /**
     * Succeeds only when code is exactly 200. A reply without a code parses as 0 and counts as a
     * failure.
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
