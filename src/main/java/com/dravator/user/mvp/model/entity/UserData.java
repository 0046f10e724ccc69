package com.dravator.user.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the login, bind-info and profile calls return it. The whole object is
 * stored by UserUtils (DataHelper.saveDeviceData) and sent back as the update-user body.
 */
public class UserData implements Serializable {
    /**
     * Fixed serialization id; changing it, or the types of the fields, stops a stored user from
     * being read back.
     */
    private static final long serialVersionUID = 5103208814526743911L;

    /**
     * userType of an ordinary (common) user; other values are special accounts such as hosts.
     */
    private static final int USER_TYPE_COMMON = 4;

    private long userId;
    //账号
    private String account;
    //手机号
    private String phone;
    //昵称
    private String nickName;
    //头像
    private String icon;
    //简介
    private String summary;
    //性别 0:未知 1:男 2:女
    private int sex;
    //生日 yyyy-MM-dd
    private String birthday;
    //地区名称
    private String areaDetail;
    //地区id(区县)
    private int areaId;
    //省、市、区县id
    private List<Integer> areaIds;
    //单位
    private String organization;
    //职位
    private String position;
    //用户类型
    private int userType;
    //是否第三方登录的账号
    private boolean third;
    //第三方绑定信息
    private List<ThirdAuthData> thirdAuthList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public List<Integer> getAreaIds() {
        return areaIds;
    }

    public void setAreaIds(List<Integer> areaIds) {
        this.areaIds = areaIds;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * A common user is userType 4, the same test the comment and live lists make for avatars.
     */
    public boolean isCommonUser() {
        return userType == USER_TYPE_COMMON;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }

    public List<ThirdAuthData> getThirdAuthList() {
        return thirdAuthList;
    }

    public void setThirdAuthList(List<ThirdAuthData> thirdAuthList) {
        this.thirdAuthList = thirdAuthList;
    }
}
