/*
 * Screen for changing the bound phone number: the user types a new number, requests a verification
 * code, then submits both to the presenter. Clicks on the two buttons pass through
 * ThrottleClickAspect before myClick_aroundBody0 validates the number and calls the presenter.
 * Requesting a code starts a Handler-driven countdown that disables the code button; the countdown
 * is cancelled in onDestroy. Next is enabled only while both fields hold non-blank text, and a
 * successful bind finishes the screen with a success result code.
 */
package com.dravator.user.mvp.ui.youwen;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserConstants;
import com.dravator.user.di.component.DaggerBindPhoneComponent;
import com.dravator.user.di.module.BindPhoneModule;
import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述:修改手机号
 * Its own path (UserPaths.ACTIVITY_BIND_PHONE_YOUWEN): /user/c/bindPhone is CBindPhoneActivity's.
 */
@Route(path = "/user/y/bindPhone")
public class YBindPhoneActivity extends BaseTitleActivity<BindPhonePresenter> implements BindPhoneContract.View {
    public static final String KEY_FROM_THIRD_LOGIN = "KEY_FROM_THIRD_LOGIN";
    /**
     * Static join point that describes myClick. It is built once in ajc$preClinit and reused for
     * every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    @BindView(R2.id.etNewPhone)
    EditText newPhoneEt;
    @BindView(R2.id.etVertifyCode)
    EditText vertifyCodeEt;
    @BindView(R2.id.tvGetVertifyCode)
    TextView getVertifyCodeTv;
    @BindView(R2.id.btnNext)
    TextView btnNext;
    /**
     * Seconds left in the countdown. The runnable and the button label share it, and it is reset
     * to 60 when it reaches zero.
     */
    int time = 60;
    private Handler timeHandler = new Handler();
    /**
     * Each run reposts itself one second later and decrements time before showing it, so the first
     * run shows "59s". After 60 runs time is 0, and the next run resets it to 60 and re-enables
     * the button, which ends the loop.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (time <= 0) {
                time = 60;
                setGetCodeEnabel(true);
            } else {
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    static {
        // Must run before any click, because myClick reads the join point built here.
        ajc$preClinit();
    }

    // 点击节流切面的连接点信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("YBindPhoneActivity.java", YBindPhoneActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "myClick", "com.dravator.user.mvp.ui.youwen.YBindPhoneActivity",
                        "android.view.View", "v", "", "void"), 174);
    }

    /**
     * 设置获取验证码按钮是否可点击
     *
     * @param enable
     */
    public void setGetCodeEnabel(boolean enable) {
        // Disabling the view also blocks a second code request while the countdown runs.
        getVertifyCodeTv.setEnabled(enable);
        if (enable) {
            getVertifyCodeTv.setText(R.string.user_string_get_verify_code_again);
            getVertifyCodeTv.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            getVertifyCodeTv.setText(time + "s");
            getVertifyCodeTv.setTextColor(ContextCompat.getColor(YBindPhoneActivity.this, R.color.gray_light_a));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBindPhoneComponent
                .builder()
                .appComponent(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_bind_phone_youwen;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        //隐藏标题栏及分割线
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // Builds an enabled/disabled selector for Next. The disabled shape gets the theme color at
        // 0.2 alpha and the enabled shape gets the full theme color; the recolor applies only when
        // the resources are GradientDrawables.
        Drawable normal = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (normal instanceof GradientDrawable) {
            ((GradientDrawable) normal).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable enable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (enable instanceof GradientDrawable) {
            ((GradientDrawable) enable).setColor(BaseUtils.getThemeColor(this));
        }
        StateListDrawable stateListDrawable = DrawableUtils.newEnabledSelector(normal, enable);
        btnNext.setBackground(stateListDrawable);

        newPhoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next stays enabled only while both trimmed fields are non-blank. The matching
                // watcher on the code field applies the same rule, so typing in either field
                // re-evaluates it.
                if (editable.toString().trim().length() > 0 && vertifyCodeEt.getText().toString().trim().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
        vertifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0 && newPhoneEt.getText().toString().trim().length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void onPause() {
        DeviceUtils.hideSoftKeyboard(YBindPhoneActivity.this, newPhoneEt);
        super.onPause();
    }

    /**
     * Holds the real click logic and runs only when the throttle aspect invokes the closure. Both
     * buttons first check the trimmed number with ValidateInputUtil.checkMobile; on failure they
     * show a toast and stop. Next then sends the number and code to changePhone. The code button
     * calls getVerifyCode and starts the countdown without waiting for the request's outcome.
     */
    static final void myClick_aroundBody0(YBindPhoneActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.btnNext) {
            if (!ValidateInputUtil.checkMobile(activity.newPhoneEt.getText().toString().trim())) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            activity.mPresenter.changePhone(activity.newPhoneEt.getText().toString().trim(),
                    activity.vertifyCodeEt.getText().toString().trim());
        } else if (id == R.id.tvGetVertifyCode) {
            if (!ValidateInputUtil.checkMobile(activity.newPhoneEt.getText().toString().trim())) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            activity.mPresenter.getVerifyCode(activity.newPhoneEt.getText().toString().trim());
            // post runs the runnable on the next pass of the main loop, so the button is disabled
            // and shows "59s" almost at once.
            activity.timeHandler.post(activity.runnable);
        }
    }

    @OnClick({R2.id.tvGetVertifyCode, R2.id.btnNext})
    public void myClick(View view) {
        try {
            // Wraps this call in a join point and a closure so that
            // ThrottleClickAspect.throttleClick decides whether myClick_aroundBody0 runs. Any
            // Throwable raised is rethrown unchanged.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // 经点击节流切面执行实际点击逻辑
            aspect.throttleClick(new YBindPhoneActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 请调用此方法处理错误信息
     *
     * @param message 错误信息
     */
    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort(null == message ? getString(R.string.net_error) : message);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that the runnable no longer touches this activity's views after
        // destruction.
        timeHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void handleBindSuccess() {
        // Closes the screen with RESULT_CODE_BIND_PHONE_SUCCESS so the caller can tell the bind
        // succeeded.
        PageSkip.finishActivity(YBindPhoneActivity.this, UserConstants.RESULT_CODE_BIND_PHONE_SUCCESS);
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. The cast to T is unchecked
     * after erasure, and the RuntimeException return type only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
