package com.dravator.user.mvp.model.entity.param;

/**
 * Request body for the password login: the account (mobile number or email) and the MD5 of the
 * password.
 */
public class LoginByPasswordParam {

    private String account;
    private String password;

    public LoginByPasswordParam(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
