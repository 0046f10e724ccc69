package com.dravator.statistics;

/**
 * The user that statistics events are reported for; built by the app's UserProvider on each
 * call. Unset fields are null.
 */
public class StatisticUser {

    private String userName;
    private String userId;
    private String sex;
    private String profession;
    private String age;

    public StatisticUser() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
