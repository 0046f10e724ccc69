/*
 * Holds the preference keys, server result codes and disable timeout used by the integral
 * presenter and util. The enable and upper-limit keys are prefixes that the presenter extends with
 * a task code, and for the limit also a user id.
 */
package com.dravator.integral;

interface IntegralConstants {

    /* 积分配置项 */
    String KEY_TASK_UPPER_LIMIT = "KEY_TASK_UPPER_LIMIT";
    String KEY_TASK_ENABLE = "KEY_TASK_ENABLE";
    String KEY_INTEGRAL_ENABLE = "KEY_INTEGRAL_ENABLE";

    /* 获得积分状态码 */
    long CODE_INTEGRAL_TASK_NOT_EXIST = 50001;
    long CODE_INTEGRAL_TASK_UPPER_LIMIT = 50002;
    long CODE_INTEGRAL_DISABLE = 50003;
    long CODE_INTEGRAL_TASK_ALL_DISABLE = 50008;
    long CODE_INTEGRAL_TASK_DISABLE = 50009;

    /*  配置缓存时间 */
    long TIME_OUT_CACHE = 30 * 60 * 1000L;

    String KEY_INTEGRAL_LOCAL = "KEY_INTEGRAL_LOCAL";
}
