/*
 * Holds the values for a phone change request: the current account, the new mobile number, a
 * verification code and an integer operation type. Each setter returns the same object, so calls
 * chain, as BindPhonePresenter does when it builds one with type 1.
 */
package com.dravator.user.mvp.model.entity.param;

public class BindPhoneParam {

    /**
     * requestType : 1
     */

    private String account;//	是	原手机号（绑定了则需要传）
    private String mobile;// 	是	用户手机号
    /**
     * Stays 0 until setRequestType is called, and 0 is not one of the codes listed beside it.
     */
    private int requestType;// 是	操作类型（1.修改 / 2. 绑定 / 3.取消绑定）
    private String verifyCode;//	是	验证码

    public String getAccount() {
        return account;
    }

    public BindPhoneParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public BindPhoneParam setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public int getRequestType() {
        return requestType;
    }

    public BindPhoneParam setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public BindPhoneParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }
}
