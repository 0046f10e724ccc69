package com.dravator.base.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider for the current user's state. Every query takes a Context from the caller,
 * including the login check.
 */
public interface UserService extends IProvider {


    /**
     * 是否是普通用户
     * @return
     */
    boolean isCommonUser(Context context);

    /**
     * 是否登录
     * @return
     */
    boolean isLogin(Context context);

    /**
     * 获取用户id
     * @return
     */
    long getUserId(Context context);

    /**
     * 获取用户头像
     * @return
     */
    String getUserAvatar(Context context);

    /**
     * 获取用户性别
     * @return
     */
    String getUserSex(Context context);

    /**
     * 获取用户手机号
     * @return
     */
    String getUserPhone(Context context);

    /**
     * 获取用户名 （包括昵称 姓名或者手机号）
     * @return
     */
    String getUserName(Context context);


}
