/*
 * Carries the phone number and SMS code exactly as given; both are set once in the constructor and
 * read only through getters, with no checks here.
 */
package com.dravator.user.mvp.model.entity.param;

/**
 * Request body for the SMS-code login.
 */
public class LoginByVerifyCodeParam {

    private String phone;
    private String verifyCode;

    public LoginByVerifyCodeParam(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
