package com.dravator.user.mvp.model.entity.param;

import android.content.Context;

/**
 * Request body for sending an SMS code. verifyType is 1 (login / bind) unless set, 2 for the
 * password pages.
 */
public class LoginGetVerifyCodeParam {

    private String phone;
    private int verifyType = 1;

    /**
     * The context is not kept: the body carries only the phone and the type.
     */
    public LoginGetVerifyCodeParam(Context context, String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }
}
