/*
 * Allowed pushType values, 1 to 4; with SOURCE retention the @IntDef only guides lint checks and
 * is gone at runtime, so unchecked ints still pass.
 */
package com.dravator.base.push;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PushType.CALL, PushType.SIGN, PushType.NEWS, PushType.NOTIFICATION})
@Retention(RetentionPolicy.SOURCE)
public @interface PushType {
    // 1.接通电话
    int CALL = 1;
    // 2.联系客户
    int SIGN = 2;
    // 3.资讯
    int NEWS = 3;
    // 4.通知
    int NOTIFICATION = 4;

}
