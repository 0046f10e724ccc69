/*
 * Runs the screen for binding a new phone number, with a phone field, a verification code field, a
 * get-code button with a 60-second countdown, a skip link and a confirm button. The text watchers
 * enable confirm only when both fields hold non-blank text, and outside a countdown they enable
 * get-code whenever the phone field is non-empty. Every click goes from myClick through
 * ThrottleClickAspect and a closure into handleClick, which checks the number before calling the
 * presenter. The field time is shared by the countdown runnable, setGetCodeEnabel and
 * setGetCodeStatus, and the value 60 marks that no countdown is running. A successful bind
 * finishes the screen with a success result code.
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

@Route(path = "/user/c/bindPhone")
public class CBindPhoneActivity extends BaseTitleActivity<BindPhonePresenter> implements BindPhoneContract.View {

    @BindView(R2.id.etNewPhone)
    EditText newPhoneEt;
    @BindView(R2.id.etVertifyCode)
    EditText vertifyCodeEt;
    @BindView(R2.id.tvGetVertifyCode)
    TextView getVertifyCodeTv;
    @BindView(R2.id.tvSkip)
    TextView btnSkip;
    @BindView(R2.id.btnConfirm)
    TextView btnConfirm;

    @BindView(R2.id.phoneBottomLine)
    View phoneBottomLine;
    @BindView(R2.id.verifyCodeBottomLine)
    View verifyCodeBottomLine;

    /**
     * One animation serves both underlines: it scales X from 0 to 1 with Y held at 1, so the
     * focused line grows sideways over 400 ms.
     */
    private ScaleAnimation scaleAnimation;

    public static final String KEY_FROM_THIRD_LOGIN = "KEY_FROM_THIRD_LOGIN";

    // Join point describing myClick, used to route clicks through ThrottleClickAspect
    private static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Seconds left in the countdown, where 60 means idle; setGetCodeStatus reads it to tell
     * whether a countdown is running.
     */
    int time = 60;

    private Handler timeHandler = new Handler();

    /**
     * Each run shows one second of the countdown, e.g. posted at 60 it shows 59, then 58 a second
     * later, down to 0, and the run after that resets to 60 and re-enables the button.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (time <= 0) {
                time = 60;
                setGetCodeEnabel(true);
            } else {
                // The next tick is queued before decrementing, so the label set below already
                // shows the lowered value.
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    static {
        // Fills clickJoinPoint when the class loads, so it exists before the first myClick.
        initJoinPoints();
    }

    /**
     * Describes myClick as a method taking a View named v and returning void; myClick passes this
     * description to the aspect with each click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CBindPhoneActivity.java", CBindPhoneActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "myClick", "com.dravator.user.mvp.ui.center.CBindPhoneActivity",
                        "android.view.View", "v", "", "void"), 212);
    }

    /**
     * When enabled, it shows the get-again text in the theme colour; when disabled, it formats the
     * current time into the countdown text in light grey.
     */
    public void setGetCodeEnabel(boolean enbale) {
        getVertifyCodeTv.setEnabled(enbale);
        if (enbale) {
            getVertifyCodeTv.setText(R.string.user_string_get_verify_code_again);
            getVertifyCodeTv.setTextColor(BaseUtils.getThemeColor(CBindPhoneActivity.this));
        } else {
            getVertifyCodeTv.setText(getString(R.string.user_string_verify_code_send_time, time));
            getVertifyCodeTv.setTextColor(ContextCompat.getColor(CBindPhoneActivity.this, R.color.gray_light_a));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view, then injects the presenter
        // through CBindPhoneActivity_MembersInjector.
        DaggerBindPhoneComponent
                .builder()
                .appComponent(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_bind_phone_center;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // This screen draws no base title bar or divider.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);

        // Both shapes are recoloured at runtime, to a 20% alpha theme colour when disabled and the
        // full theme colour when enabled, and only when they are GradientDrawables; the enabled
        // selector then swaps them as btnConfirm.setEnabled changes.
        Drawable drawableDisable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (drawableDisable instanceof GradientDrawable) {
            ((GradientDrawable) drawableDisable).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable drawableEnable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (drawableEnable instanceof GradientDrawable) {
            ((GradientDrawable) drawableEnable).setColor(BaseUtils.getThemeColor(this));
        }
        StateListDrawable selector = DrawableUtils.newEnabledSelector(drawableDisable, drawableEnable);
        btnConfirm.setBackground(selector);
        btnSkip.setTextColor(BaseUtils.getThemeColor(this));

        scaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f);
        scaleAnimation.setDuration(400);

        newPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Runs on every phone edit, so outside a countdown the get-code button follows the
                // phone field.
                setGetCodeStatus();
                String tempStr = et.toString().trim();
                // The code-field watcher runs the mirror check, so an edit to either field
                // re-evaluates confirm; a phone of only spaces trims to empty and keeps it
                // disabled.
                if (tempStr.length() > 0 && vertifyCodeEt.getText().toString().trim().length() > 0) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        // Only the focused field shows its underline, and it animates in each time focus arrives.
        newPhoneEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                phoneBottomLine.startAnimation(scaleAnimation);
                phoneBottomLine.setVisibility(View.VISIBLE);
            } else {
                phoneBottomLine.setVisibility(View.GONE);
            }
        });
        vertifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                if (et.toString().trim().length() > 0 && newPhoneEt.getText().toString().trim().length() > 0) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        vertifyCodeEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                verifyCodeBottomLine.startAnimation(scaleAnimation);
                verifyCodeBottomLine.setVisibility(View.VISIBLE);
            } else {
                verifyCodeBottomLine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        DeviceUtils.hideSoftKeyboard(this, newPhoneEt);
        super.onPause();
    }

    /**
     * Runs only when the throttle aspect proceeds with a click, and receives the activity and view
     * packed in myClick; it branches on the clicked view's id.
     */
    static void handleClick(CBindPhoneActivity activity, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.btnConfirm) {
            //修改绑定手机
            if (!ValidateInputUtil.checkMobile(activity.newPhoneEt.getText().toString().trim())) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            activity.mPresenter.changePhone(activity.newPhoneEt.getText().toString().trim(),
                    activity.vertifyCodeEt.getText().toString().trim());
        } else if (id == R.id.tvGetVertifyCode) {
            //获取验证码
            if (!ValidateInputUtil.checkMobile(activity.newPhoneEt.getText().toString().trim())) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            } else {
                // The countdown starts when the number passes the check, before the code request
                // is made, and focus moves to the code field ready for input.
                activity.timeHandler.post(activity.runnable);
            }
            activity.vertifyCodeEt.requestFocus();
            activity.mPresenter.getVerifyCode(activity.newPhoneEt.getText().toString().trim());

        } else if (id == R.id.tvSkip || id == R.id.ibtnBack) {
            //忽略
            activity.onBackPressed();
        }
    }

    // Clicks go through ThrottleClickAspect, which decides whether handleClick runs
    @OnClick({R2.id.btnConfirm, R2.id.tvGetVertifyCode, R2.id.ibtnBack, R2.id.tvSkip})
    public void myClick(View view) {
        // Packs this activity, the view and a join point into the closure, and hands the closure
        // to throttleClick, which decides whether handleClick runs.
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.throttleClick(new CBindPhoneActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws the throwable itself; the throw keyword here only satisfies the
            // compiler's flow check.
            throw rethrow(throwable);
        }
    }

    private void setGetCodeStatus() {
        // During a countdown time is below 60, so phone edits can't re-enable the button early.
        if (time < 60) {
            return;
        }
        // Unlike the confirm check, this one does not trim, so a phone field of only spaces still
        // enables get-code.
        if (TextUtils.isEmpty(newPhoneEt.getText().toString())) {
            getVertifyCodeTv.setEnabled(false);
            getVertifyCodeTv.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        } else {
            getVertifyCodeTv.setEnabled(true);
            getVertifyCodeTv.setTextColor(BaseUtils.getThemeColor(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable can't touch this screen's views after it is
        // destroyed.
        timeHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // A null message is replaced by the network error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleBindSuccess() {
        PageSkip.finishActivity(this, UserConstants.RESULT_CODE_BIND_PHONE_SUCCESS);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked ones too,
        // propagates unchanged.
        throw (T) thrown;
    }
}
