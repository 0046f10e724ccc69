/*
 * Holds a user id read at construction from the UserService that ARouter resolves, so it reflects
 * the user signed in at that moment; setUserId replaces it.
 */
package com.dravator.base.base;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;

public class BaseUserIdParam {
    private long userId;

    public BaseUserIdParam(Context context) {
        userId = ARouter.getInstance().navigation(UserService.class).getUserId(context);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
