/*
 * Task codes sent to the server inside IntegralParam, each string equal to its constant's name.
 * The presenter also appends them to preference keys. The annotation is retained only in source,
 * so the constants are plain compile-time strings.
 */
package com.dravator.integral;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 【积分task编码】
 */
@Retention(RetentionPolicy.SOURCE)
@interface IntegralType {

    String START_CLIENT = "START_CLIENT";
    String BROWSE_NEWS = "BROWSE_NEWS";
    String SUPPORT_NEWS = "SUPPORT_NEWS";
    String COMMENT = "COMMENT";
    String SHARE = "SHARE";
    String COLLECT = "COLLECT";
    String LOGIN_CLIENT = "LOGIN_CLIENT";
    String CHECK_ADVERTISEMENT = "CHECK_ADVERTISEMENT";


}
