/*
 * Holds one feedback submission: account, text, nickname, contact phone, a numeric type and a list
 * of image addresses. FeedbackPresenter fills it in one chained expression, which works because
 * each setter returns the same object, and then passes it to its model's createFeedback call.
 */
package com.dravator.user.mvp.model.entity.param;

import java.util.List;

public class FeedbackParam {

    /**
     * account :
     * detail :
     * nickName :
     * phone :
     * type :
     * imageUrl : [""]
     */

    private String account;//	false	账号
    private String detail;//	false	内容
    private String nickName;//	false	昵称
    private String phone;//	false	手机号
    /**
     * Stays 0 until setType is called; FeedbackPresenter sets it from the type its caller passes
     * in.
     */
    private int type;//	false	类型
    private List<String> imageUrl;//	false	反馈图片

    public String getAccount() {
        return account;
    }

    public FeedbackParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public FeedbackParam setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public FeedbackParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public FeedbackParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public int getType() {
        return type;
    }

    public FeedbackParam setType(int type) {
        this.type = type;
        return this;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    /**
     * Stores the caller's list itself, not a copy, so edits to that list after this call change
     * what this object holds.
     */
    public FeedbackParam setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
