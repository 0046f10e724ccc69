package com.ixbero.rtc.util;

import android.text.TextUtils;

/**
 * 业务系统用户id 与 rtc 系统用户id 的转换。主叫(主持人)为 "host-" + id，其他人为 "user-" + id，
 * 例如 generate("42", true) 为 "host-42"，generate("7") 为 "user-7"。已生成的id原样返回，
 * 所以推送中带来的主持人id可以再次传入。
 */
public class UserIdGenerator {

    private static final String PREFIX_HOST = "host-";
    private static final String PREFIX_USER = "user-";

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
     * @param sourceId 业务系统用户id；为空时返回原值
     * @param isHost   是否主叫(主持人)
     */
    public String generate(String sourceId, boolean isHost) {
        if (TextUtils.isEmpty(sourceId)) {
            return sourceId;
        }
        if (sourceId.startsWith(PREFIX_HOST) || sourceId.startsWith(PREFIX_USER)) {
            return sourceId;
        }
        return (isHost ? PREFIX_HOST : PREFIX_USER) + sourceId;
    }
}
