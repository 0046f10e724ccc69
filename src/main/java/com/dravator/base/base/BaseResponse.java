package com.dravator.base.base;

/**
 * <pre>
 *    desc   : 服务器返回的统一数据结构 {code, message, data, timestamp}
 * </pre>
 */
public class BaseResponse<T> {

    /**
     * The code the server sends when a call succeeded; any other code is an error whose text is
     * in message.
     */
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;
    private long timestamp;

    public BaseResponse() {
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
