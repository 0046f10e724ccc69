/*
 * Exposes the user module's login state and profile fields through the UserService interface. It
 * is registered with ARouter at /user/service/user_module so other modules can look it up by path.
 * Each getter delegates to UserUtils, which reads the cached or stored user, and init does
 * nothing.
 */
package com.dravator.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.service.UserService;

@Route(path = "/user/service/user_module")
public class UserServiceImpl implements UserService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isLogin(Context context) {
        return UserUtils.isLogin(context);
    }

    @Override
    public boolean isCommonUser(Context context) {
        return UserUtils.isCommonUser(context);
    }

    @Override
    public String getUserAvatar(Context context) {
        return UserUtils.getUserAvatar(context);
    }

    @Override
    public String getUserName(Context context) {
        return UserUtils.getUserName(context);
    }

    @Override
    public long getUserId(Context context) {
        return UserUtils.getUserId(context);
    }

    @Override
    public String getUserPhone(Context context) {
        return UserUtils.getUserPhone(context);
    }

    /**
     * Maps the numeric sex from UserUtils to a Chinese label: 1 gives 男, 2 gives 女. Anything else,
     * including the 0 returned when no user is stored, gives 未知.
     */
    @Override
    public String getUserSex(Context context) {
        int sex = UserUtils.getUserSex(context);
        if(sex == 1){
            return "男";
        }
        if(sex == 2){
            return "女";
        }
        return "未知";
    }
}
