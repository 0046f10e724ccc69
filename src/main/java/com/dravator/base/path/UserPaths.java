/*
 * Route path strings for the user module, built on PATH = "/user/". Several screens come in two
 * variants whose paths differ by a "c/" or "y/" segment, so ACTIVITY_LOGIN_CENTER is
 * "/user/c/login" and ACTIVITY_LOGIN_YOUWEN is "/user/y/login", and the caller picks which
 * constant to route to.
 */
package com.dravator.base.path;

/**
 * @Description: 用户模块路由
 */
public interface UserPaths {

    /**
     * Written as a literal rather than built from SERVICE, yet it equals SERVICE + "user_module",
     * that is "/user/service/user_module"; changing PATH or SERVICE leaves this value unchanged.
     */
    String SERVICE_USER_MODULE = "/user/service/user_module";

    String PATH = "/user/";
    String SERVICE = PATH + "service/";


    /*Activity 路由表*/
    String ACTIVITY_MAIN = PATH + "main";
    String ACTIVITY_LOGIN_CENTER = PATH + "c/login";
    String ACTIVITY_LOGIN_YOUWEN = PATH + "y/login";
    String ACTIVITY_SETTING = PATH + "setting";
    String ACTIVITY_MESSAGE_CENTER = PATH + "messageCenter";
    String ACTIVITY_USER_CENTER_CENTER = PATH + "c/userCenter";
    String ACTIVITY_USER_CENTER_YOUWEN = PATH + "y/userCenter";
    String ACTIVITY_USER_AVATAR = PATH + "userAvatar";
    String ACTIVITY_SECURITY = PATH + "security";
    String ACTIVITY_MODIFY_PHONE = PATH + "modifyPhone";
    String ACTIVITY_MODIFY_PASSWORD = PATH + "modifyPassword";
    String ACTIVITY_FIND_PASSWORD = PATH + "findPassword";
    String ACTIVITY_UPDATE_PASSWORD_CENTER = PATH + "c/updatePassword";
    String ACTIVITY_UPDATE_PASSWORD_YOUWEN = PATH + "y/updatePassword";
    String ACTIVITY_APPOINTMENT = PATH + "appointment";
    String ACTIVITY_COLLECT = PATH + "collect";
    String ACTIVITY_PRAISE = PATH + "praise";
    String ACTIVITY_SUBSCRIBE = PATH + "subscribe";
    String ACTIVITY_REPORT = PATH + "report";
    String ACTIVITY_USER_INFO = PATH + "userInfo";
    String ACTIVITY_HISTORY_NEWS_LIST = PATH + "historyNewsList";
    String ACTIVITY_FONT_SIZE = PATH + "fontSize";
    String ACTIVITY_FEEDBACK = PATH + "feedback";
    String ACTIVITY_ABOUT = PATH + "about";
    /**
     * ACTIVITY_BIND_PHONE has no variant segment and is a separate route from the two variants
     * below it.
     */
    String ACTIVITY_BIND_PHONE = PATH + "bindPhone";
    String ACTIVITY_BIND_PHONE_CENTER = PATH + "c/bindPhone";
    String ACTIVITY_BIND_PHONE_YOUWEN = PATH + "y/bindPhone";
    String ACTIVITY_REPORT_NEWS = PATH + "reportNews";
    String ACTIVITY_CANCEL_ACCOUNT = PATH + "cancelAccount";

    /*Fragment 路由表*/
    String FRAGMENT = PATH + "fragment/";
    /**
     * Fragment routes nest under FRAGMENT, giving "/user/fragment/c/userCenter" here, with the
     * same "c/" and "y/" split as the activity routes.
     */
    String FRAGMENT_USER_CENTER_CENTER = FRAGMENT + "c/userCenter";
    String FRAGMENT_USER_CENTER_YOUWEN = FRAGMENT + "y/userCenter";
    String FRAGMENT_REPORT_NEWS = FRAGMENT + "reportNews";

}
