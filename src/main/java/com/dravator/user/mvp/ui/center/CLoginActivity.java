/*
 * Runs the login screen, which signs users in by mobile number plus SMS code, by account (mobile
 * or email) plus password, or through third-party OAuth via UMShareAPI. Text watchers recompute
 * the login and send-code button states on each edit, and isPasswordMode decides which validation
 * and which presenter call apply. Button clicks enter through onMyClick, which hands a closure to
 * ThrottleClickAspect that may then run onMyClickBody. Results come back from LoginPresenter
 * through the LoginContract.View callbacks, and a Handler-driven countdown in time gates requests
 * for a new code.
 */
package com.dravator.user.mvp.ui.center;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.base.base.BaseConstants;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.service.MainService;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.base.util.ShareUtils;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.integral.IntegralUtil;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.di.component.DaggerLoginComponent;
import com.dravator.user.di.module.LoginModule;
import com.dravator.user.mvp.contract.LoginContract;
import com.dravator.user.mvp.presenter.LoginPresenter;
import com.dravator.user.mvp.ui.widget.share.CheckApkExist;
import com.dravator.user.mvp.ui.widget.share.UmengOauthUtil;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ Desc: 登录页面
 */
@Route(path = "/user/c/login")
public class CLoginActivity extends BaseTitleActivity<LoginPresenter>
        implements LoginContract.View {

    // Static join point of onMyClick, used by the throttle-click aspect
    private static JoinPoint.StaticPart onMyClickJoinPoint = null;

    @BindView(R2.id.tvSendVerficationCode)
    TextView tvSendVerificationCode;

    @BindView(R2.id.etPhoneNum)
    EditText etPhoneNum;

    @BindView(R2.id.etVerificationCode)
    EditText etVerificationCode;

    @BindView(R2.id.tvPhoneLoginTips)
    TextView tvPhoneLoginTips;

    @BindView(R2.id.tvAccountLogin)
    TextView tvAccountLogin;

    @BindView(R2.id.btnLogin)
    ImageButton btnLogin;

    @BindView(R2.id.tvVerifyCode)
    TextView tvVerifyCode;

    @BindView(R2.id.phoneBottomLine)
    View phoneBottomLine;

    @BindView(R2.id.verifyCodeBottomLine)
    View verifyCodeBottomLine;

    @BindView(R2.id.ibtnClose)
    ImageButton btnClose;

    @BindView(R2.id.ibtnWXLogin)
    ImageButton btnWXLogin;


    @BindView(R2.id.ibtnQQLogin)
    ImageButton btnQQLogin;

    @BindView(R2.id.ibtnWBLogin)
    ImageButton btnWBLogin;

    @BindView(R2.id.rlContainer)
    RelativeLayout rlContainer;

    @BindView(R2.id.tvFindPwd)
    TextView tvFindPwd;

    @BindView(R2.id.tvUserServiceAgreement)
    TextView tvUserServiceAgreement;


    /**
     * False selects SMS-code login. Only change2PwdMode and change2VerifyCodeMode flip it, and
     * setLoginStatus and the login click read it to pick the rules and the presenter call.
     */
    private boolean isPasswordMode = false;

    /**
     * Seconds left before another code can be requested; 60 means no countdown is running, which
     * setGetCodeStatus relies on to tell idle from counting.
     */
    int time = 60;

    private Handler timeHandler = new Handler();

    /**
     * Drives the resend countdown: while time is above zero, each run schedules the next run a
     * second later, decrements time and redraws the disabled label, so a fresh start shows 59 down
     * to 0 over 60 runs; the run after time reaches 0 resets it to 60 and re-enables the button.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                time = 60;
                setGetCodeEnable(true);
            } else {
                // The repost comes before the decrement, and the label is drawn after it, so the
                // first tick already shows 59.
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnable(false);
            }
        }
    };

    static {
        initJoinPoints();
    }

    /**
     * Prepares the static description of the onMyClick method execution once at class load;
     * onMyClick combines it with each clicked view to form the join point handed to the aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CLoginActivity.java", CLoginActivity.class);
        onMyClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onMyClick", "com.dravator.user.mvp.ui.center.CLoginActivity",
                        "android.view.View", "v", "", "void"), 308);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops the countdown from reposting itself and touching
        // views after the activity is gone.
        if (null != timeHandler) {
            timeHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph with this activity as the LoginModule view and injects it, which
        // is how the mPresenter used by the click and OAuth handlers gets set.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_login_center;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Runs first so the login button starts disabled with its themed selector before any
        // listener can change its state.
        initLoginBtnBg();
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        tvFindPwd.setTextColor(BaseUtils.getThemeColor(this));
        tvAccountLogin.setTextColor(BaseUtils.getThemeColor(this));
        tvUserServiceAgreement.setTextColor(BaseUtils.getThemeColor(this));
        // Grows from zero to full width on the x axis only, over 400 ms. The one instance is
        // shared by both input underlines and must exist before initListener installs the focus
        // listeners.
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
        scaleAnimation.setDuration(400);
        // Each social button is hidden when its platform has no config. When the platform is
        // configured but its app package is absent, the background is dimmed to alpha 102 of 255
        // (40 percent), and the click handler ignores taps on it.
        if (ShareUtils.hasWxConfig()) {
            if (!CheckApkExist.checkApkExistByPN(this, "com.tencent.mm")) {
                btnWXLogin.getBackground().setAlpha(102);
            }
        } else {
            btnWXLogin.setVisibility(View.GONE);
        }
        if (ShareUtils.hasQqConfig()) {
            if (!CheckApkExist.checkApkExistByPN(this, "com.tencent.mobileqq")) {
                btnQQLogin.getBackground().setAlpha(102);
            }
        } else {
            btnQQLogin.setVisibility(View.GONE);
        }
        if (ShareUtils.hasWbConfig()) {
            if (!CheckApkExist.checkApkExistByPN(this, "com.sina.weibo")) {
                btnWBLogin.getBackground().setAlpha(102);
            }
        } else {
            btnWBLogin.setVisibility(View.GONE);
        }
        // Called last because the focus listeners use the scaleAnimation created above.
        initListener();
    }

    private void initLoginBtnBg() {
        // Disabled is the start state because both fields are empty; setLoginStatus enables the
        // button once the input is valid.
        btnLogin.setEnabled(false);
        Drawable disableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (disableDrawable instanceof GradientDrawable) {
            ((GradientDrawable) disableDrawable).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable enableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (enableDrawable instanceof GradientDrawable) {
            ((GradientDrawable) enableDrawable).setColor(BaseUtils.getThemeColor(this));
        }
        // The selector shows the theme color at 20 percent alpha while disabled and the full theme
        // color while enabled; each drawable is tinted only if it is a GradientDrawable.
        StateListDrawable selector = DrawableUtils.newEnabledSelector(disableDrawable, enableDrawable);
        btnLogin.setBackground(selector);
        // An image from the main service's login-button URL is then loaded into the button with
        // rounded corners of 4.
        ImageLoader.with(this)
                .load(ARouter.getInstance().navigation(MainService.class).getLoginBtnUrl())
                .rectRoundCorner(4)
                .into(btnLogin);

    }

    private ScaleAnimation scaleAnimation;

    private void initListener() {
        // Gaining focus shows the field's underline with the grow animation; losing focus hides
        // it.
        etPhoneNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                phoneBottomLine.startAnimation(scaleAnimation);
                phoneBottomLine.setVisibility(View.VISIBLE);
            } else {
                phoneBottomLine.setVisibility(View.GONE);
            }
        });
        etVerificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                verifyCodeBottomLine.startAnimation(scaleAnimation);
                verifyCodeBottomLine.setVisibility(View.VISIBLE);
            } else {
                verifyCodeBottomLine.setVisibility(View.GONE);
            }
        });

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone edits affect both buttons, since the account decides both whether login is
                // valid and whether a code can be requested.
                setLoginStatus();
                setGetCodeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Code or password edits only change whether login is valid.
                setLoginStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Mirrors the inputs onto btnLogin's enabled state. In password mode the account must be a
     * mobile number or email and the password 4 to 20 characters; in code mode the account must be
     * a mobile number and the code exactly 6 characters. For example, a valid mobile number with a
     * 5-character entry stays disabled in code mode but is enabled in password mode.
     */
    private void setLoginStatus() {
        if (isPasswordMode) {
            if ((ValidateInputUtil.checkMobile(etPhoneNum.getText().toString().trim()) || ValidateInputUtil.checkEmail(etPhoneNum.getText().toString().trim()))
                    && etVerificationCode.getText().length() >= 4 && etVerificationCode.getText().length() <= 20) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        } else {
            if (ValidateInputUtil.checkMobile(etPhoneNum.getText().toString().trim())
                    && etVerificationCode.getText().length() == 6) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    /**
     * The countdown calls this on each tick. The disabled label formats the current time, so time
     * must already hold the seconds to show.
     */
    public void setGetCodeEnable(boolean enable) {
        tvSendVerificationCode.setEnabled(enable);
        if (enable) {
            tvSendVerificationCode.setText(R.string.user_string_get_verify_code);
            tvSendVerificationCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            tvSendVerificationCode.setText(getString(R.string.user_string_verify_code_send_time, time));
            tvSendVerificationCode.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        }
    }

    private void setGetCodeStatus() {
        // Skips while a countdown runs (time below 60) so that typing cannot re-enable the resend
        // button early.
        if (time < 60) {
            return;
        }
        // Any non-empty phone text enables the button, valid or not, because the click handler
        // checks the number's format.
        if (!TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            tvSendVerificationCode.setEnabled(true);
            tvSendVerificationCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            tvSendVerificationCode.setEnabled(false);
            tvSendVerificationCode.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Dispatches on the clicked view's id and runs only when ThrottleClickAspect lets the closure
     * proceed. It is static and reaches the activity's fields through its first argument.
     */
    static final void onMyClickBody(CLoginActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.tvSendVerficationCode) {
            // A malformed number is rejected before the countdown starts, so no code request or
            // timer runs for it.
            if (!ValidateInputUtil.checkMobile((activity.etPhoneNum.getText().toString().trim()))) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            // post runs the countdown on the next loop pass; its first run disables the send
            // button and shows 59.
            activity.timeHandler.post(activity.runnable);
            activity.mPresenter.getVerifyCode(activity.etPhoneNum.getText().toString().trim());
            // Focus moves to the code field so the user can type the code at once.
            activity.etVerificationCode.requestFocus();
        } else if (view.getId() == R.id.ibtnClose) {
            DeviceUtils.hideSoftKeyboard(activity, activity.etPhoneNum);
            activity.finish();
        } else if (view.getId() == R.id.btnLogin) {
            // Password mode also takes an email account; checkInput checks the account there.
            if (!activity.isPasswordMode && !ValidateInputUtil.checkMobile(activity.etPhoneNum.getText().toString().trim())) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            // An empty second field gets a prompt that matches the current mode and stops the
            // login here.
            if (TextUtils.isEmpty(activity.etVerificationCode.getText().toString())) {
                if (activity.isPasswordMode) {
                    HToast.showShort(R.string.user_string_please_input_password);
                } else {
                    HToast.showShort(R.string.user_string_please_input_verification_code);
                }
                return;
            }
            if (activity.isPasswordMode) {
                if (!activity.checkInput()) {
                    return;
                }
            }
            DeviceUtils.hideSoftKeyboard(activity, activity.etPhoneNum);
            // The button is made non-clickable while the request runs; showMessage makes it
            // clickable again.
            activity.btnLogin.setClickable(false);
            if (activity.isPasswordMode) {
                activity.mPresenter.loginByPassword(activity.etPhoneNum.getText().toString().trim(), activity.etVerificationCode.getText().toString());
            } else {
                activity.mPresenter.loginByVerifyCode(activity.etPhoneNum.getText().toString().trim(), activity.etVerificationCode.getText().toString());
            }
        } else if (view.getId() == R.id.tvAccountLogin) {
            // The second field is cleared because it holds a code in one mode and a password in
            // the other. Clearing it fires its watcher while the old mode is still set, and with
            // empty text both rules fail, so the login button turns disabled.
            activity.etVerificationCode.setText("");
            if (activity.isPasswordMode) {
                activity.change2VerifyCodeMode();
            } else {
                activity.change2PwdMode();
            }
        } else if (view.getId() == R.id.ibtnQQLogin) {
            // Taps do nothing when the platform's app is missing, which matches the dimmed button.
            if (CheckApkExist.checkApkExistByPN(activity, "com.tencent.mobileqq")) {
                activity.doOauthVerify(SHARE_MEDIA.QQ);
            }
        } else if (view.getId() == R.id.ibtnWXLogin) {
            if (CheckApkExist.checkApkExistByPN(activity, "com.tencent.mm")) {
                activity.doOauthVerify(SHARE_MEDIA.WEIXIN);
            }
        } else if (view.getId() == R.id.ibtnWBLogin) {
            if (CheckApkExist.checkApkExistByPN(activity, "com.sina.weibo")) {
                activity.doOauthVerify(SHARE_MEDIA.SINA);
            }
        } else if (view.getId() == R.id.rlContainer) {
            // Tapping the page background only hides the keyboard.
            DeviceUtils.hideSoftKeyboard(activity, activity.etPhoneNum);
        } else if (view.getId() == R.id.tvFindPwd) {
            //找回密码
            Bundle bundle = new Bundle();
            // Passes the current account text, even when empty, to the password page under
            // KEY_UPDATE_PASSWORD.
            bundle.putString("KEY_UPDATE_PASSWORD", activity.etPhoneNum.getText().toString());
            PageSkip.startActivity(activity, "/user/c/updatePassword", bundle);
        } else if (view.getId() == R.id.tvUserServiceAgreement) {
            //用户协议
            WebLinkSkip.newBuilder(activity).webUrl(ARouter.getInstance().navigation(MainService.class).getUserPolicy()).webTitle("用户协议").builder().toPage();
        }
    }

    /**
     * ButterKnife binds all ten views to this one handler; an id added here also needs a branch in
     * onMyClickBody, or its clicks do nothing.
     */
    @OnClick({R2.id.tvSendVerficationCode, R2.id.ibtnClose, R2.id.btnLogin,
            R2.id.tvAccountLogin, R2.id.ibtnQQLogin, R2.id.ibtnWXLogin,
            R2.id.ibtnWBLogin, R2.id.rlContainer, R2.id.tvFindPwd, R2.id.tvUserServiceAgreement})
    public void onMyClick(View view) {
        // Clicks go through the throttle-click aspect before reaching onMyClickBody
        try {
            // Builds the runtime join point from the static part made in initJoinPoints, with this
            // activity as both this and target and the clicked view as the only argument.
            JoinPoint point = Factory.makeJP(onMyClickJoinPoint, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The order of this array must match the indexes that CLoginActivity$AjcClosure1.run
            // reads.
            Object[] state = {this, view, point};
            // throttleClick decides whether to proceed; onMyClickBody runs only if the aspect
            // invokes the closure.
            aspect.throttleClick(new CLoginActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown by the aspect or by the body is rethrown unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so that an OAuth flow started by doOauthVerify
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 5 with result code 3 is handled as a finished login and closes the page
        // like a direct success.
        if (requestCode == 5 && resultCode == 3) {
            handleLoginSuccess();
        }
    }

    /**
     * Starts third-party OAuth for the platform; when UmengOauthUtil reports the tokens, the
     * listener maps the platform to a login type and asks the presenter to sign in with them.
     */
    public void doOauthVerify(SHARE_MEDIA platform) {
        UmengOauthUtil util = new UmengOauthUtil(this);
        util.setOnCompleteListener((unionid, uid, access_token,
                                    expires_in, refresh_token, openid) ->
        {
            // Type codes are ALIPAY 1, WEIXIN 2, SINA 3 and QQ 4, and any other platform leaves 0;
            // a QQ tap therefore sends 4.
            int loginType = 0;
            if (platform == SHARE_MEDIA.ALIPAY) {
                loginType = 1;
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                loginType = 2;
            } else if (platform == SHARE_MEDIA.SINA) {
                loginType = 3;
            } else if (platform == SHARE_MEDIA.QQ) {
                loginType = 4;
            }
            // The null check covers a callback that arrives when no presenter is set.
            if (mPresenter != null) {
                mPresenter.thirdLogin(access_token, uid, unionid, refresh_token, loginType);
            }
        });
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        // The config is set on the shared API instance before getInfo so that the request uses it.
        mShareAPI.setShareConfig(new UMShareConfig().isNeedAuthOnGetUserInfo(true));
        util.getInfo(mShareAPI, platform);
    }

    /**
     * Validates password-mode input at click time and shows a long toast and returns false on the
     * first failure: empty account, an account that is neither mobile nor email, or a password
     * shorter than 6 characters or rejected by checkPwd. This is stricter than setLoginStatus, so
     * a 5-character password enables the button but fails here.
     */
    public boolean checkInput() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            HToast.showLong(R.string.user_string_please_input_account);
            return false;
        }
        if (ValidateInputUtil.checkMobile(etPhoneNum.getText().toString().trim())
                || ValidateInputUtil.checkEmail(etPhoneNum.getText().toString().trim())) {
            //密码格式校验
            String trim = etVerificationCode.getText().toString();
            if (!TextUtils.isEmpty(trim) && trim.length() >= 6 && ValidateInputUtil.checkPwd(trim)) {
                return true;
            } else {
                HToast.showLong(getString(R.string.user_string_please_input_correct_pwd));
                return false;
            }
        } else {
            HToast.showLong(R.string.user_string_please_input_account_type_error);
            return false;
        }
    }


    /**
     * 切换成密码模式
     */
    private void change2PwdMode() {
        // Besides setting the flag, this masks the second field and hides the send-code link, so
        // no countdown label shows; the countdown itself keeps running.
        isPasswordMode = true;
        etVerificationCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tvSendVerificationCode.setVisibility(View.GONE);
        tvAccountLogin.setText(R.string.user_string_verify_code_login);
        etPhoneNum.setHint(R.string.user_string_please_input_mobile_number);
        etVerificationCode.setHint(R.string.user_string_please_input_password);
        tvFindPwd.setVisibility(View.VISIBLE);
        tvPhoneLoginTips.setVisibility(View.GONE);
        tvVerifyCode.setText(R.string.user_string_password);
    }

    /**
     * Reverses change2PwdMode. setGetCodeStatus then restores the send button's color and enabled
     * state from the phone field, unless a countdown is still running, whose own ticks keep the
     * label current.
     */
    private void change2VerifyCodeMode() {
        isPasswordMode = false;
        etVerificationCode.setTransformationMethod(null);
        tvSendVerificationCode.setVisibility(View.VISIBLE);
        setGetCodeStatus();
        tvAccountLogin.setText(R.string.user_string_account_login);
        etPhoneNum.setHint(R.string.user_string_please_input_mobile_number);
        etVerificationCode.setHint(R.string.user_string_please_input_verification_code);
        tvFindPwd.setVisibility(View.GONE);
        tvPhoneLoginTips.setVisibility(View.VISIBLE);
        tvVerifyCode.setText(R.string.user_string_verify_code);
    }

    @Override
    public void showMessage(String message) {
        // Makes the login button clickable again after the login click blocked it; a null message
        // shows the net_error string instead.
        btnLogin.setClickable(true);
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleLoginSuccess() {
        IntegralUtil.login();
        // Records the login for the integral module and finishes with RESULT_CODE_LOGIN_SUCCESS so
        // the calling page gets that result.
        PageSkip.finishActivity(this, BaseConstants.RESULT_CODE_LOGIN_SUCCESS);
    }

    @Override
    public void handleThirdLoginSuccess(boolean IsBounded) {
        // A bound account finishes as a normal success; an unbound one still records the login but
        // opens the bind-phone page instead of closing.
        if (IsBounded)
            handleLoginSuccess();
        else {
            IntegralUtil.login();
            PageSkip.startActivity(this, "/user/c/bindPhone", null, this);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged,
        // checked or not; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
