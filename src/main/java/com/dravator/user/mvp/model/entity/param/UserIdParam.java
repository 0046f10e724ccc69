/*
 * Holds the current user's id, read through UserUtils from the given context at construction;
 * setUserId replaces it afterwards.
 */
package com.dravator.user.mvp.model.entity.param;

import android.content.Context;

import com.dravator.user.UserUtils;

public class UserIdParam {

    private long userId;


    public UserIdParam(Context context) {
        this.userId = UserUtils.getUserId(context);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
