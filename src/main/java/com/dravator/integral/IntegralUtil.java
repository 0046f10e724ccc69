/*
 * Static entry points that map app events to task codes and pass them to one IntegralPresenter.
 * The presenter is created on first use from the BaseApplication instance and reused afterwards.
 * The class also keeps a running points total in shared preferences. The presenter adds to that
 * total after each successful award, and callers can read or reset it.
 */
package com.dravator.integral;

import android.content.Context;

import com.dravator.base.base.BaseApplication;
import com.dravator.xinhuasdk.utils.DataHelper;

public class IntegralUtil {

    /**
     * Created lazily on the first call, without locking, and then reused by every later call.
     */
    private static IntegralPresenter presenter;

    private static IntegralPresenter getPresenter() {
        if (presenter == null)
            presenter = new IntegralPresenter(BaseApplication.getInstance());
        return presenter;
    }

    /**
     * 打开APP
     */
    public static void openApp() {
        getPresenter().addIntegral(IntegralType.START_CLIENT);
    }

    /**
     * 打开新闻
     */
    public static void openNews() {
        getPresenter().addIntegral(IntegralType.BROWSE_NEWS);
    }

    /**
     * 点赞
     */
    public static void praise() {
        getPresenter().addIntegral(IntegralType.SUPPORT_NEWS);
    }

    /**
     * 评论
     */
    public static void comment() {
        getPresenter().addIntegral(IntegralType.COMMENT);
    }

    /**
     * 分享
     */
    public static void share() {
        getPresenter().addIntegral(IntegralType.SHARE);
    }

    /**
     * 收藏
     */
    public static void collect() {
        getPresenter().addIntegral(IntegralType.COLLECT);
    }

    /**
     * 登录
     */
    public static void login() {
        getPresenter().addIntegral(IntegralType.LOGIN_CLIENT);
    }

    /**
     * 打开广告
     */
    public static void openAdvert() {
        getPresenter().addIntegral(IntegralType.CHECK_ADVERTISEMENT);
    }

    /**
     * 是否有积分
     */
    public static boolean hasLocalIntegral(Context context) {
        // True only for a positive total; a stored 0 or a negative value returns false.
        return getLocalIntegral(context) > 0;
    }

    /**
     * 删除积分
     */
    public static void clearLocalIntegral(Context context) {
        DataHelper.setIntergerSF(context, IntegralConstants.KEY_INTEGRAL_LOCAL, 0);
    }

    /**
     * Read-modify-write of the stored total: a stored 20 with 5 passed becomes 25. The total is an
     * int, so a sum past Integer.MAX_VALUE wraps to a negative value.
     */
    static void setLocalIntegral(Context context, int intergral) {
        int localIntegral = getLocalIntegral(context);
        localIntegral += intergral;
        DataHelper.setIntergerSF(context, IntegralConstants.KEY_INTEGRAL_LOCAL, localIntegral);
    }

    static int getLocalIntegral(Context context) {
        // Returns 0 when nothing has been stored yet.
        return DataHelper.getIntergerSF(context, IntegralConstants.KEY_INTEGRAL_LOCAL, 0);
    }
}
