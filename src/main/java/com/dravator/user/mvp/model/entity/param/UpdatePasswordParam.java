package com.dravator.user.mvp.model.entity.param;

/**
 * Request body for setting a new password with an SMS code; password is the MD5 of the new one.
 */
public class UpdatePasswordParam {

    private String mobile;
    private String password;
    private String verifyCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
