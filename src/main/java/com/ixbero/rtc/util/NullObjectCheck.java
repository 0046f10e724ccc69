package com.ixbero.rtc.util;

/**
 * 必要参数检查
 */
public class NullObjectCheck {

    private NullObjectCheck() {
    }

    /**
     * @param object 被检查的对象
     * @param name   参数名，用于异常信息
     * @return 原对象
     * @throws NullPointerException 对象为 null 时
     */
    public static <T> T requestObjectNotNull(T object, String name) {
        if (object == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return object;
    }
}
