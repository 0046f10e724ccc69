package com.ixbero.rtc.util;

/**
 * 业务系统用户id 与 rtc 系统用户id 的转换。rtc 系统直接用业务系统用户id，主叫(主持人)与其他人相同：
 * 频道里的id是鉴权接口按请求里的业务id签发的，房间、socket 和用户表里的id都要与它一致，
 * 例如 generate("42", true) 与 generate("7") 分别为 "42" 和 "7"。
 */
public class UserIdGenerator {

    private static volatile UserIdGenerator INSTANCE;

    private UserIdGenerator() {
    }

    public static UserIdGenerator getInstance() {
        if (INSTANCE == null) {
            synchronized (UserIdGenerator.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserIdGenerator();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 非主叫用户的 rtc id
     */
    public String generate(String sourceId) {
        return generate(sourceId, false);
    }

    /**
     * @param sourceId 业务系统用户id
     * @param isHost   是否主叫(主持人)，不影响结果
     */
    public String generate(String sourceId, boolean isHost) {
        return sourceId;
    }
}
