/*
 * A screen for changing the password of the account tied to an injected phone number. Tapping "get
 * code" starts a 60-second countdown on a main-thread Handler and asks the presenter for a
 * verification code. The submit button is enabled only while the code and password lengths fit.
 * Every bound click passes through ThrottleClickAspect as a closure before onClickBody dispatches
 * on the view id. The presenter answers through showMessage, or through
 * handleUpdatePasswordSuccess, which finishes the screen with a result code.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserConstants;
import com.dravator.user.di.component.DaggerModifyPasswordComponent;
import com.dravator.user.di.module.ModifyPasswordModule;
import com.dravator.user.mvp.contract.ModifyPasswordContract;
import com.dravator.user.mvp.presenter.ModifyPasswordPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/modifyPassword")
public class ModifyPasswordActivity extends BaseTitleActivity<ModifyPasswordPresenter> implements ModifyPasswordContract.View {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R2.id.tv_modify_password_hint)
    TextView tvHint;
    @BindView(R2.id.etVerficationCode)
    EditText etVerficationCode;
    @BindView(R2.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R2.id.tvSendVerficationCode)
    TextView tvSendVerficationCode;
    @BindView(R2.id.etPwd)
    EditText etPwd;

    /**
     * This field is filled by the ARouter injector from the "phone" extra.
     */
    @Autowired
    String phone;
    /**
     * Seconds left before "get code" works again. The countdown runnable counts it down and resets
     * it to 60 once it reaches 0.
     */
    int time = 60;

    /**
     * A no-argument Handler binds to the creating thread's Looper, the main thread here, so the
     * runnable may touch views.
     */
    private Handler timeHandler = new Handler();

    static {
        // This runs at class load, so onClickJoinPoint is set before any click reaches onClick.
        initJoinPoints();
    }

    // Join point describing onClick(View), handed to the throttle aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyPasswordActivity.java", ModifyPasswordActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.ModifyPasswordActivity", "android.view.View", "v", "", "void"), 186);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown post, so the runnable does not update views after the
        // activity is destroyed.
        if (timeHandler != null) timeHandler.removeCallbacks(runnable);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter through ModifyPasswordActivity_MembersInjector. Every presenter call
        // in onClickBody depends on this running first.
        DaggerModifyPasswordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .modifyPasswordModule(new ModifyPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_modify_password;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        Drawable normalUserEnableBtn = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        // Only a GradientDrawable can be recoloured with setColor here. A null result or another
        // drawable type keeps its own look.
        if (normalUserEnableBtn instanceof GradientDrawable) {
            ((GradientDrawable) normalUserEnableBtn).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable normalUserUnableBtn = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (normalUserUnableBtn instanceof GradientDrawable) {
            ((GradientDrawable) normalUserUnableBtn).setColor(BaseUtils.getThemeColor(this));
        }

        // The selector lets btnSubmit's background follow its enabled flag, which setSubmitStatus
        // toggles.
        StateListDrawable stateListDrawable = DrawableUtils.newEnabledSelector(normalUserEnableBtn, normalUserUnableBtn);
        btnSubmit.setBackground(stateListDrawable);
        tvSendVerficationCode.setTextColor(BaseUtils.getThemeColor(this));
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.user_string_modify_pwd);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new BackClickListener(this));
        tvHint.setText(getString(R.string.user_string_modify_password_hint, phone));

        // Both fields re-check the submit state on every edit, so the button tracks the input as
        // the user types.
        etVerficationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Enables submit only for a 6 to 20 character password and an exactly 6 character code. For
     * example, a 21-character password or a 5-digit code leaves it disabled.
     */
    private void setSubmitStatus() {
        if (etPwd.getText().length() >= 6 && etPwd.getText().length() <= 20 && etVerficationCode.getText().length() == 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    // Counts down once per second while the "get code" button is disabled
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run sees 60, posts again and shows 59. Later runs show 58 down to
            // 0. The run after that sees 0, resets time to 60 and re-enables the button, about 60
            // seconds after the tap.
            if (time <= 0) {
                time = 60;
                setGetCodeEnabel(true);
            } else {
                // Reposting comes before the decrement, so the final 0 still gets one more run,
                // and that run restores the button.
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    public void setGetCodeEnabel(boolean isenable) {
        // A disabled view does not deliver clicks, so a second countdown cannot start while one is
        // running.
        tvSendVerficationCode.setEnabled(isenable);
        if (isenable) {
            tvSendVerficationCode.setText(R.string.user_string_get_verify_code);
            tvSendVerficationCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            tvSendVerficationCode.setText(getString(R.string.user_string_verify_code_send_time, time));
            tvSendVerficationCode.setTextColor(ContextCompat.getColor(this, R.color.gray_common));
        }
    }

    /**
     * The click closure calls this once the aspect lets a click through. It branches on the
     * clicked view's id.
     */
    static final void onClickBody(ModifyPasswordActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.btnSubmit) {
            if (TextUtils.isEmpty(activity.etVerficationCode.getText().toString())) {
                HToast.showShort(R.string.user_string_please_input_verification_code);
                return;
            }
            String pwd = activity.etPwd.getText().toString();
            // This re-checks the password at submit time and adds ValidateInputUtil.checkPwd's
            // rule on top of the length check in setSubmitStatus.
            if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || !ValidateInputUtil.checkPwd(pwd)) {
                HToast.showLong(activity.getString(R.string.user_string_please_input_correct_pwd));
                return;
            }
            // The keyboard is hidden before the request, so the result toast is not covered.
            DeviceUtils.hideSoftKeyboard(activity, activity.etPwd);
            activity.mPresenter.updatePassword(activity.phone, activity.etVerficationCode.getText().toString(), pwd);
        } else if (v.getId() == R.id.tvSendVerficationCode) {
            // post runs the countdown on the next main-loop pass, so the button switches to its
            // disabled 59-second text right away.
            activity.timeHandler.post(activity.runnable);
            activity.mPresenter.getVerifyCode(activity.phone);
        } else if (v.getId() == R.id.ll_container) {
            DeviceUtils.hideSoftKeyboard(activity, activity.etPwd);
        }
    }

    // Routes the click through ThrottleClickAspect before running onClickBody
    @OnClick({R2.id.btnSubmit, R2.id.tvSendVerficationCode, R2.id.ll_container})
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The order activity, view, join point must match the casts in
            // ModifyPasswordActivityClickClosure.run.
            Object[] state = {this, v, joinPoint};
            // onClickBody runs only if throttleClick calls the closure's run.
            aspect.throttleClick(new ModifyPasswordActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, checked exceptions included, without wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showMessage(@Nullable String message) {
        // The submit state is re-evaluated after a presenter reply. A null message falls back to
        // the generic network error text.
        setSubmitStatus();
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleUpdatePasswordSuccess() {
        // Closing with this result code lets the calling screen tell that the password change
        // succeeded.
        PageSkip.finishActivity(this, UserConstants.RESULT_CODE_MODIFY_PASSWORD_SUCCESS);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
