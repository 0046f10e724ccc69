/*
 * A password-reset screen: the user enters a phone number, requests a verification code, then
 * types the code and a new password and submits them to the presenter. Text watchers on the three
 * fields enable the send-code and submit buttons. After a code request, a Handler-driven countdown
 * in runnable locks the send-code button for 60 seconds. Clicks enter onClick, which wraps them in
 * an AspectJ join point for ThrottleClickAspect; the aspect runs OnClickClosure, which calls
 * onClickBody, where the real handling lives. The phone field is prefilled from phone, which
 * ARouter injection or initBundle set before initWidget copies it.
 */
package com.dravator.user.mvp.ui.center;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.di.component.DaggerUpdatePasswordComponent;
import com.dravator.user.di.module.UpdatePasswordModule;
import com.dravator.user.mvp.contract.UpdatePasswordContract;
import com.dravator.user.mvp.presenter.UpdatePasswordPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ARouter opens this activity under this path.
 */
@Route(path = "/user/c/updatePassword")
public class CUpdatePasswordActivity extends BaseTitleActivity<UpdatePasswordPresenter> implements UpdatePasswordContract.View {

    /**
     * Describes onClick for AspectJ; it is filled once by initStaticParts in the static
     * initializer, so every join point built in onClick shares it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R2.id.ibtnBack)
    ImageButton ibtnBack;
    @BindView(R2.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R2.id.phoneBottomLine)
    View phoneBottomLine;
    @BindView(R2.id.tvSendVerifyCode)
    TextView tvSendVerifyCode;
    @BindView(R2.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R2.id.vierifyCodeBottomLine)
    View vierifyCodeBottomLine;
    @BindView(R2.id.etPwd)
    EditText etPwd;
    @BindView(R2.id.pwdBottomLine)
    View pwdBottomLine;
    @BindView(R2.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R2.id.clContainer)
    ConstraintLayout clContainer;

    private ScaleAnimation scaleAnimation;

    /**
     * Seconds left in the countdown; 60 means idle, and setGetCodeStatus treats any lower value as
     * a running countdown.
     */
    int time = 60;
    /**
     * Created with the activity, so it posts runnable on the thread that built it, where the views
     * may be touched.
     */
    private Handler timeHandler = new Handler();

    /**
     * Set by ARouter injection from the "phone" extra; initBundle may overwrite it.
     */
    @Autowired
    String phone;

    /**
     * One tick per second. Trace: posted at time 60, it reschedules, drops time to 59 and shows
     * 59; when time is 1 it shows 0; the next run sees 0, resets to 60 and re-enables the button,
     * so about 61 runs span 60 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                // Resetting to 60 re-arms the countdown and also tells setGetCodeStatus that no
                // countdown is running.
                time = 60;
                setGetCodeEnabel(true);
            } else {
                // Rescheduling here is what keeps the countdown going; onDestroy removes the
                // pending post.
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CUpdatePasswordActivity.java", CUpdatePasswordActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.center.CUpdatePasswordActivity",
                        "android.view.View", "v", "", "void"), 260);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeHandler != null) {
            // Drops the pending tick so runnable does not update views of a destroyed activity.
            timeHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's Dagger component with this activity as the view in its module;
        // inject then fills mPresenter through CUpdatePasswordActivity_MembersInjector.
        DaggerUpdatePasswordComponent.builder()
                .appComponent(appComponent)
                .updatePasswordModule(new UpdatePasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_update_pwd_center;
    }

    @Override
    protected boolean initBundle(Bundle arg) {
        if (arg != null) {
            // A non-null bundle overrides the injected phone; if the key is absent, getString
            // gives null and phone becomes null.
            phone = arg.getString("KEY_UPDATE_PASSWORD");
        }
        return super.initBundle(arg);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The base title bar and divider are hidden, and the layout's own back button takes their
        // place.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        StateListDrawable submitBackground;
        // The disabled look is the theme colour at 20% alpha and the enabled look is the full
        // theme colour; either is tinted only when it is a GradientDrawable.
        Drawable disabledBackground = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (disabledBackground instanceof GradientDrawable) {
            ((GradientDrawable) disabledBackground).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable enabledBackground = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (enabledBackground instanceof GradientDrawable) {
            ((GradientDrawable) enabledBackground).setColor(BaseUtils.getThemeColor(this));
        }
        // The selector switches on the enabled state, so each setEnabled call in setSubmitStatus
        // also changes the button's background.
        submitBackground = DrawableUtils.newEnabledSelector(disabledBackground, enabledBackground);
        btnSubmit.setBackground(submitBackground);
        // Scales x from 0 to 1 with y fixed, over 400 ms, so an underline grows sideways from its
        // left edge; all three underlines share this one instance.
        scaleAnimation = new ScaleAnimation(0, 1, 1, 1);
        scaleAnimation.setDuration(400);
        // The underline shows and animates only while the field has focus, and it is removed from
        // layout when focus leaves.
        etPhoneNum.setOnFocusChangeListener((view, b) -> {
            if (b) {
                phoneBottomLine.startAnimation(scaleAnimation);
                phoneBottomLine.setVisibility(View.VISIBLE);
            } else {
                phoneBottomLine.setVisibility(View.GONE);
            }
        });
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit of the number re-evaluates whether a code may be requested.
                setGetCodeStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Runs after the watcher is attached so that the prefilled number triggers
        // setGetCodeStatus; a null phone shows as empty text.
        etPhoneNum.setText(phone);
        etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    vierifyCodeBottomLine.setVisibility(View.VISIBLE);
                    vierifyCodeBottomLine.startAnimation(scaleAnimation);
                } else {
                    vierifyCodeBottomLine.setVisibility(View.GONE);
                }
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both the code and password watchers call setSubmitStatus, so submit reflects
                // both fields whichever one changes.
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    pwdBottomLine.setVisibility(View.VISIBLE);
                    pwdBottomLine.startAnimation(scaleAnimation);
                } else {
                    pwdBottomLine.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setSubmitStatus() {
        // Submit is enabled only for a 4 to 20 character password and a code of exactly 6
        // characters; e.g. code "123456" with "abc" stays disabled, with "abcd" it is enabled, yet
        // onClickBody still rejects passwords shorter than 6.
        if (etPwd.getText().length() < 4 || etPwd.getText().length() > 20 || etVerifyCode.getText().length() != 6) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * 设置获取验证码按钮可用状态
     */
    public void setGetCodeEnabel(boolean enable) {
        tvSendVerifyCode.setEnabled(enable);
        if (enable) {
            tvSendVerifyCode.setText(R.string.user_string_get_verify_code);
            tvSendVerifyCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            // The string is formatted with the current time, so each tick from runnable redraws
            // the remaining seconds in grey.
            tvSendVerifyCode.setText(getString(R.string.user_string_verify_code_send_time, time));
            tvSendVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.gray_common));
        }
    }


    private void setGetCodeStatus() {
        // While the countdown runs the button is left as it is; otherwise any non-empty text
        // enables it, and the number format is checked only on click.
        if (time < 60) {
            return;
        }
        // An empty number greys the button with gray_light_a, a different colour from the
        // countdown's gray_common.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            tvSendVerifyCode.setEnabled(false);
            tvSendVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        } else {
            tvSendVerifyCode.setEnabled(true);
            tvSendVerifyCode.setTextColor(BaseUtils.getThemeColor(this));
        }
    }

    static final void onClickBody(CUpdatePasswordActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.ibtnBack) {
            activity.finish();
        }
        else if (view.getId() == R.id.btnSubmit) {
            // Checks run in order: a non-empty code, then a password that is non-empty, at least 6
            // characters and accepted by checkPwd; the first failure shows a toast and stops.
            if (TextUtils.isEmpty(activity.etVerifyCode.getText().toString())) {
                HToast.showShort(R.string.user_string_please_input_verification_code);
                return;
            }
            String pwd = activity.etPwd.getText().toString();
            if (TextUtils.isEmpty(pwd) || pwd.length()<6 || !ValidateInputUtil.checkPwd(pwd)) {
                HToast.showLong(activity.getString(R.string.user_string_please_input_correct_pwd));
                return;
            }
            // The keyboard is hidden before the request; the presenter gets the trimmed phone but
            // the code and password as typed.
            DeviceUtils.hideSoftKeyboard(activity, activity.etPwd);
            activity.mPresenter.updatePassword(activity.etPhoneNum.getText().toString().trim(),
                    activity.etVerifyCode.getText().toString(), pwd);
        } else if (view.getId() == R.id.tvSendVerifyCode) {
            // A valid number starts the countdown at once, then a code is requested and focus
            // moves to the code field; an invalid number only shows a toast.
            if (ValidateInputUtil.checkMobile(activity.etPhoneNum.getText().toString().trim())) {
                activity.timeHandler.post(activity.runnable);
                //请求获取验证码
                activity.mPresenter.getVerifyCode(activity.etPhoneNum.getText().toString().trim());
                activity.etVerifyCode.requestFocus();
            } else {
                HToast.show(R.string.user_string_please_input_correct_phone);
            }
        } else if (view.getId() == R.id.clContainer) {
            // Tapping the background hides the soft keyboard.
            DeviceUtils.hideSoftKeyboard(activity, activity.etPwd);
        }
    }

    /**
     * Every bound click goes to the aspect rather than straight to onClickBody, so the aspect
     * decides whether, and when, the body runs.
     */
    @OnClick({R2.id.btnSubmit, R2.id.tvSendVerifyCode, R2.id.clContainer, R2.id.ibtnBack})
    public void onClick(View view) {
        // Click handling runs through ThrottleClickAspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // This order must match the casts in OnClickClosure.run: activity, view, join point.
            Object[] state = {this, view, joinPoint};
            aspect.throttleClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the aspect on unchanged, including checked ones, without
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }


    @Override
    public void handleUpdatePasswordSuccess() {
        // A successful update closes the screen.
        finish();
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without being declared, and the
     * RuntimeException return type lets callers write throw so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
