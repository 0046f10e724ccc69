/*
 * Injects routed fields, then reads whether the app is in dark mode and sets the status and
 * navigation bar styles to match. Subclasses can override either bar hook to change how that flag
 * is applied. isDark keeps the value read at creation.
 */
package com.dravator.base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.util.DarkModeUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : 兼容暗黑模式的Activity
 * </pre>
 */
public abstract class BaseActivity<P extends IPresenter> extends HBaseActivity<P> {

    @Inject
    protected P mPresenter;

    protected boolean isDark;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //路由注入
        ARouter.getInstance().inject(this);
        // ARouter injection runs before super.onCreate, so autowired fields are already filled
        // when the parent class's creation steps run.
        super.onCreate(savedInstanceState);

        // Read once per creation from the application context, so the flag changes only if the
        // activity is created again.
        isDark = DarkModeUtils.isDarkMode(BaseApplication.getInstance());

        // Both hooks receive the same flag; the status bar is set first, then the navigation bar.
        onStatusBarChange(isDark);
        onNavigationBarChange(isDark);
    }


    protected void onNavigationBarChange(boolean isDark) {
        // Dark mode selects SystemBarUtils.setNavBarLightMode and light mode selects
        // setNavBarDarkMode, so the mode names refer to the bar style, not the page theme.
        if (isDark) {
            SystemBarUtils.setNavBarLightMode(this);
        } else {
            SystemBarUtils.setNavBarDarkMode(this);
        }
    }

    protected void onStatusBarChange(boolean isDark) {
        if (isDark) {
            SystemBarUtils.setLightMode(this);
        } else {
            SystemBarUtils.setDarkMode(this);
        }
    }

}
