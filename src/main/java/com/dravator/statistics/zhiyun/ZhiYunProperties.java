/*
 * Builds the base key-value map that each Zhiyun analytics event carries. It holds the current
 * user's id, sex, profession and age, the device's local IP, the app package name as the
 * organization, and a fixed application id. The public key constants name these fields and the
 * event-specific ones added by the event recorder.
 */
package com.dravator.statistics.zhiyun;

import androidx.collection.ArrayMap;

import com.dravator.statistics.StatisticConfigure;
import com.dravator.statistics.StatisticUser;
import com.dravator.statistics.StatisticUtils;

public class ZhiYunProperties {

    public static final String USER_ID    = "userid";
    public static final String IP         = "ip";
    public static final String ORGANIZATION = "organization";
    public static final String TARGET_ID  = "targetID";
    public static final String COMMENT    = "comment";
    public static final String APPLICATION_ID  = "applicationID";
    public static final String SEX  = "sex";
    public static final String PROFESSION  = "profession";
    public static final String AGE  = "age";
    public static final String VIDEO_URL = "videoUrl";
    public static final String URL = "url";

    /**
     * Returns a new map on each call, so callers may add event-specific keys without affecting
     * other events.
     */
    public static ArrayMap<String,String> getCommonParams() {
        ArrayMap<String,String> params = new ArrayMap<>();
        StatisticUser user = StatisticConfigure.getUser();
        params.put(USER_ID, user.getUserId());
        params.put(SEX, user.getSex());
        params.put(PROFESSION, user.getProfession());
        params.put(AGE, user.getAge());
        params.put(IP, StatisticUtils.getLocalIpAddress());
        params.put(ORGANIZATION, StatisticUtils.getPackageName(StatisticConfigure.appContext));
        params.put(APPLICATION_ID, "YOUR_APPLICATION_ID");
        return params;
    }
}
