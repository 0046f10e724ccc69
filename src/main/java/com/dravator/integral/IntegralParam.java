/*
 * Request payload for finishing a task: the task code, a fixed tenant id and the current user's
 * id. The user id is looked up through the ARouter-provided UserService when the object is
 * constructed. Setters can override each field afterwards.
 */
package com.dravator.integral;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.UserService;

class IntegralParam {


    private String code;
    private int tenantId;
    private long userId;


    public IntegralParam(Context context, String code) {
        this.code = code;
        tenantId = 1442;
        userId = ARouter.getInstance().navigation(UserService.class).getUserId(context);
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
