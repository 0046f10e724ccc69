/*
 * Holds the profile a third-party login supplies: avatar address, nickname, the provider's public
 * key, a sex code, a numeric source and the source's name. Each setter returns the same object so
 * the whole value can be built in one chain, and fields never set stay null or 0.
 */
package com.dravator.user.mvp.model.entity.param;

public class LoginThirdPartyParam {

    /**
     * icon :
     * nickName :
     * publicKey :
     * sex :
     * source : 1
     * thirdName : qqfrom
     */

    private String icon;
    private String nickName;// 	是	微信或qq的昵称
    private String publicKey;//	是	第三方登录的公钥（openId）
    private int sex;//	是	1微信或qq的性别代码，0：未知、1：男、2：女
    /**
     * Stays 0 until setSource is called, and 0 is not one of the values listed beside it.
     */
    private int source;//Integer	是	3 微信 4qq
    private String thirdName;//	是	源的全名，微信为wxfrom，qq为qqfrom

    public String getIcon() {
        return icon;
    }

    public LoginThirdPartyParam setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public LoginThirdPartyParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public LoginThirdPartyParam setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public int getSex() {
        return sex;
    }

    public LoginThirdPartyParam setSex(int sex) {
        this.sex = sex;
        return this;
    }

    public int getSource() {
        return source;
    }

    public LoginThirdPartyParam setSource(int source) {
        this.source = source;
        return this;
    }

    public String getThirdName() {
        return thirdName;
    }

    public LoginThirdPartyParam setThirdName(String thirdName) {
        this.thirdName = thirdName;
        return this;
    }
}
