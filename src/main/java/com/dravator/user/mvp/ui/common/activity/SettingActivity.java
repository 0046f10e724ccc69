/*
 * Shows the settings screen and acts on its rows. It opens the user info, security, about and
 * font-size pages, clears the image disk cache, checks for app updates, shares the app, switches
 * night mode and confirms logout through the presenter. SettingActivity_ViewBinding fills the
 * views and sends every bound click to onClick. onClick wraps the view in an AspectJ join point
 * and passes a SettingActivityClickClosure to ThrottleClickAspect; the closure's run calls
 * onClickAroundBody0, which does the actual dispatch. Pages opened for a result report back
 * through onActivityResult, and handleLogout, part of the view contract, clears the stored
 * credentials and closes the screen.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vector.update_app.UpdateAppManager;
import com.dravator.base.base.BaseConstants;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.config.ActivityLifecycleCallbacksImpl;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.CheckVersionUtil;
import com.dravator.base.util.NightModeUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserConstants;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerSettingComponent;
import com.dravator.user.di.module.SettingModule;
import com.dravator.user.mvp.contract.SettingContract;
import com.dravator.user.mvp.model.entity.AppShareData;
import com.dravator.user.mvp.presenter.SettingPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.SwitchButton;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/user/setting")
public class SettingActivity extends BaseTitleActivity<SettingPresenter> implements SettingContract.View, SwitchButton.OnCheckedChangeListener {

    @BindView(R2.id.cl_setting_phone_and_password)
    ConstraintLayout mClSettingPhoneAndPassword;
    @BindView(R2.id.cl_setting_clear_cache)
    ConstraintLayout mClClearCache;
    @BindView(R2.id.cl_setting_about)
    ConstraintLayout mClAbout;
    @BindView(R2.id.tv_setting_cache_size)
    TextView mTvCacheSize;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.tv_setting_version)
    TextView mTvVersion;

    @BindView(R2.id.sb_setting_notification)
    SwitchButton mNotificationSb;
    @BindView(R2.id.sb_setting_night_mode)
    SwitchButton mNightModeSb;

    @BindView(R2.id.tv_setting_font_size)
    TextView mTvFontSize;

    /**
     * 小
     */
    public static final int H5_FONT_SMALL = 1;
    /**
     * 标准
     */
    public static final int H5_FONT_STANDARD = 2;
    /**
     * 大
     */
    public static final int H5_FONT_BIG = 3;
    /**
     * 更大
     */
    public static final int H5_FONT_BIGGER = 4;
    /**
     * Built on the first logout click and then reused, so repeated clicks show the same dialog
     * instead of stacking new ones.
     */
    private CommonDialog logoutDialog;

    // join point of onClick, used to route clicks through ThrottleClickAspect
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        // Runs once at class load, so clickStaticPart is set before any onClick can call
        // Factory.makeJP with it.
        preClinit();
    }

    private static void preClinit() {
        // Describes onClick as a public method taking one View named view and returning void; the
        // join points built from this static part carry that signature to the aspect.
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.SettingActivity",
                        "android.view.View", "view", "", "void"), 117);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a module holding this view,
        // then injects this activity's members.
        DaggerSettingComponent.builder()
                .appComponent(appComponent)
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The divider under the title bar is hidden on this screen, and the left title button
        // simply finishes the activity.
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, view -> finish());
        mTitleBar.setTitle(R.string.setting);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Prefixes the installed version name with "v", so a version name of 2.3 is shown as
        // "v2.3".
        mTvVersion.setText(String.format("v%s", DeviceUtils.getVersionName(this)));
        // The logout entry exists only for a logged-in user; onActivityResult applies the same
        // rule again after the security page reports a login.
        mTvLogout.setVisibility(UserUtils.isLogin(this) ? View.VISIBLE : View.GONE);
        // Shows the current disk cache size as text from ImageLoader; clearing the cache later
        // overwrites this label without measuring again.
        mTvCacheSize.setText(ImageLoader.getCacheSizeWithMB(this));
        mNotificationSb.setCheckedColor(BaseUtils.getThemeColor(this));
        // The saved night-mode state is applied before the listener is attached on the next lines,
        // so setting the initial state here never reaches onCheckedChanged.
        mNightModeSb.setChecked(NightModeUtils.hasAppShowNightMode(this));
        mNightModeSb.setCheckedColor(BaseUtils.getThemeColor(this));
        mNightModeSb.setOnCheckedChangeListener(this);
        // The stored font-size code is turned into its label by getFontSize, for example code 2
        // shows the standard label.
        mTvFontSize.setText(getFontSize(BaseUtils.getFontSize()));


    }

    /**
     * Does the real click handling for every id bound in onClick; it is reached only through the
     * closure's run and gets the activity as a parameter, so it uses activity.xxx instead of this.
     */
    static final void onClickAroundBody0(SettingActivity activity, View view, JoinPoint joinPoint) {
        int i = view.getId();
        if (i == R.id.cl_setting_user_info) {
            // The user info and security pages are opened with request codes that onActivityResult
            // checks later to update this screen.
            PageSkip.startActivityCheckLoginForResult(activity, "/user/userInfo", null, UserConstants.REQUEST_CODE_CHECK_USER_INFO);
        } else if (i == R.id.cl_setting_phone_and_password) {
            PageSkip.startActivityCheckLoginForResult(activity, "/user/security", null, UserConstants.REQUEST_CODE_SECURITY);
        } else if (i == R.id.cl_setting_clear_cache) {
            // Clears the disk cache, then sets the label to zero directly and does not call
            // getCacheSizeWithMB again.
            ImageLoader.clearDiskCache(activity);
            activity.mTvCacheSize.setText("0.00M");
            HToast.show(R.string.user_string_clear_success);
        } else if (i == R.id.cl_setting_about) {
            PageSkip.startActivity(activity, "/user/about");
        } else if (i == R.id.tv_logout) {
            if (activity.logoutDialog == null) {
                activity.logoutDialog = new CommonDialog.Builder(activity).setTitle(R.string.user_string_logout_confirm)
                        .setCancel(R.string.no).setConfirm(R.string.yes).setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // Confirming only asks the presenter to log out; clearing the
                                // token and closing this screen happen later in handleLogout.
                                activity.mPresenter.logout();
                            }

                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onContentInput(String newContent) {
                            }
                        }).build();
            }
            activity.logoutDialog.show();
        } else if (i == R.id.cl_setting_check_version) {
            activity.checkVersion();
        } else if (i == R.id.cl_setting_font_size) {
            // The font-size page returns RESULT_OK after a change, which makes onActivityResult
            // read the stored size again and refresh the label.
            PageSkip.startActivityForResult(activity, "/user/fontSize", null, UserConstants.REQUEST_CODE_FONT_SIZE);
        } else if (i == R.id.tv_app_share) {
            ShareUtils.shareCommon(activity, new AppShareData());
        }
    }

    @OnClick({R2.id.cl_setting_phone_and_password, R2.id.cl_setting_clear_cache, R2.id.cl_setting_about, R2.id.tv_logout, R2.id.cl_setting_check_version, R2.id.cl_setting_user_info, R2.id.cl_setting_font_size, R2.id.tv_app_share})
    public void onClick(View view) {
        // Builds the join point for this call and hands the activity, the view and the join point
        // to ThrottleClickAspect inside a closure; onClickAroundBody0 runs only when that
        // closure's run is invoked.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.throttleClick(new SettingActivityClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown unchanged, even though onClick declares no
            // checked exceptions.
            throw sneakyThrow(throwable);
        }
    }


    private void checkVersion() {
        // Update checking is handed to UpdateAppManager, with CheckVersionUtil doing the HTTP work
        // and the app theme color used for the update UI.
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new CheckVersionUtil())
                .setUpdateUrl("xxx")
                .setThemeColor(BaseUtils.getThemeColor(this))
                .build()
                .update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the matching request code and the expected result code; any other
        // pair, including a cancelled page, leaves the screen unchanged.
        if (requestCode == UserConstants.REQUEST_CODE_SECURITY && resultCode == BaseConstants.RESULT_CODE_LOGIN_SUCCESS) {
            mTvLogout.setVisibility(UserUtils.isLogin(this) ? View.VISIBLE : View.GONE);
            // Passes the login result on to whoever opened this screen, so the caller also learns
            // that the login state changed.
            setResult(BaseConstants.RESULT_CODE_LOGIN_SUCCESS);
        } else if (requestCode == UserConstants.REQUEST_CODE_CHECK_USER_INFO && resultCode == UserConstants.RESULT_CODE_MODIFY_USER_INFO) {
            setResult(UserConstants.RESULT_CODE_MODIFY_USER_INFO);
        } else if (requestCode == UserConstants.REQUEST_CODE_FONT_SIZE && resultCode == RESULT_OK) {//更改字体大小成功
            mTvFontSize.setText(getFontSize(BaseUtils.getFontSize()));
        }
    }

    @Override
    public void handleLogout() {
        // Clears the token and the cached user data before finishing, so the caller that receives
        // RESULT_CODE_LOGOUT already sees a logged-out state.
        BaseUtils.setToken(this, null);
        UserUtils.setUserData(this, null);
        PageSkip.finishActivity(this, BaseConstants.RESULT_CODE_LOGOUT);
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        // Applies the chosen mode first and then saves it, so the next initData restores the
        // switch to the same state.
        ActivityLifecycleCallbacksImpl.configNightMode(this, isChecked);
        NightModeUtils.setAppShowNightMode(this, isChecked);
    }

    private String getFontSize(int size) {
        // Maps the font-size codes 1 to 4 to their labels; any other value falls through and
        // returns null.
        switch (size) {
            case H5_FONT_SMALL:
                return getString(R.string.user_string_font_size_small);
            case H5_FONT_STANDARD:
                return getString(R.string.user_string_font_size_standard);
            case H5_FONT_BIG:
                return getString(R.string.user_string_font_size_big);
            case H5_FONT_BIGGER:
                return getString(R.string.user_string_font_size_bigger);
        }
        return null;
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without being wrapped, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
