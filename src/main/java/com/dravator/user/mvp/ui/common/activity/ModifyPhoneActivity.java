/*
 * A screen for changing the account's phone number: the user enters a new number, requests an SMS
 * code, and submits both to BindPhonePresenter. Text watchers on the two fields re-check after
 * every edit whether the send-code and confirm buttons are enabled. Each click goes through
 * onViewClicked, which packs the call into a closure for ThrottleClickAspect, and the aspect
 * decides whether onViewClicked_aroundBody0 runs. The time counter is shared by the countdown
 * runnable, the send-code button styling and setGetCodeStatus. When the presenter reports success,
 * handleBindSuccess closes the screen with a result code.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserConstants;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerBindPhoneComponent;
import com.dravator.user.di.module.BindPhoneModule;
import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/modifyPhone")
public class ModifyPhoneActivity extends BaseTitleActivity<BindPhonePresenter> implements BindPhoneContract.View {
    /**
     * Stays null until the static initializer runs, and onViewClicked needs it set before it can
     * build a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.tv_send_verify_code)
    TextView tvSendVerifyCode;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R2.id.tv_modify_phone_tips)
    TextView tvModifyPhoneTips;

    static {
        // Runs at class load, so the static part exists before any click can be dispatched.
        ajc$preClinit();
    }

    // Static join point describing onViewClicked for the click aspect
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ModifyPhoneActivity.java", ModifyPhoneActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked",
                "com.dravator.user.mvp.ui.common.activity.ModifyPhoneActivity", "android.view.View", "view", "", "void"),
                173);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the module's view and injects mPresenter, so
        // the presenter must exist before any click reaches it.
        DaggerBindPhoneComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The disabled background is the theme color at 20% alpha and the enabled one is the full
        // theme color; a drawable that is not a GradientDrawable keeps its own color.
        Drawable disableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (disableDrawable instanceof GradientDrawable) {
            ((GradientDrawable) disableDrawable).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable enableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (enableDrawable instanceof GradientDrawable) {
            ((GradientDrawable) enableDrawable).setColor(BaseUtils.getThemeColor(this));
        }
        // The selector picks a background by enabled state, so each setEnabled call in
        // setSubmitStatus also swaps the confirm button's look.
        StateListDrawable drawable = DrawableUtils.newEnabledSelector(disableDrawable, enableDrawable);
        tvConfirm.setBackground(drawable);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mTitleBar.setTitle(R.string.user_string_modify_phone);
        mViewDivider.setVisibility(View.GONE);

        // Fills the tip text with the phone number currently on record.
        tvModifyPhoneTips.setText(getString(R.string.user_string_modify_phone_tips, UserUtils.getUserPhone(this)));

        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A change to the new number can affect both buttons, while a change to the code
                // field only affects confirm.
                setSubmitStatus();
                setGetCodeStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setSubmitStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_modify_phone;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error text.
        HToast.showShort(message != null ? message : getString(R.string.net_error));
    }

    /**
     * Runs the click only once the throttle aspect lets it through, and dispatches on the view id.
     */
    static final void onViewClicked_aroundBody0(ModifyPhoneActivity activity, View view, JoinPoint joinPoint) {
        int i = view.getId();
        if (i == R.id.tv_send_verify_code) {
            if (ValidateInputUtil.checkMobile(activity.etNewPhone.getText().toString().trim())) {
                // post runs the first tick at once: time 60 is above zero, so it schedules the
                // next tick and drops to 59. The countdown starts whether or not the code request
                // succeeds.
                activity.timeHandler.post(activity.runnable);
                activity.mPresenter.getVerifyCode(activity.etNewPhone.getText().toString().trim());
                activity.etVerifyCode.requestFocus();
            } else {
                HToast.show(R.string.user_string_please_input_correct_phone);
            }
        } else if (i == R.id.tv_confirm) {
            // Sends the raw field text without checking it again, since the button is enabled only
            // while setSubmitStatus accepts both values.
            activity.mPresenter.changePhone(activity.etNewPhone.getText().toString(),
                    activity.etVerifyCode.getText().toString());
        }
    }

    // The click body runs through ThrottleClickAspect
    @OnClick({R2.id.tv_send_verify_code, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The element order must match the casts in ModifyPhoneActivity$AjcClosure1.run.
            Object[] state = {this, view, joinPoint};
            aspect.throttleClick(new ModifyPhoneActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes a checked throwable on unchanged instead of wrapping it.
            throw rethrow$(throwable);
        }
    }

    /**
     * Seconds left in the resend countdown; 60 means no countdown is running.
     */
    int time = 60;
    /**
     * A Handler made with no arguments uses the Looper of the thread that builds the activity, so
     * the ticks run on the UI thread.
     */
    private Handler timeHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: each tick drops the count and shows it, so the label reads 59 down to
            // 0. The next tick sees 0, resets to 60 and re-enables the button, about 60 seconds
            // after the first tick.
            if (time <= 0) {
                time = 60;
                setGetCodeEnabel(true);
            } else {
                // The next tick is queued before the decrement, and the label shows the new value.
                timeHandler.postDelayed(runnable, 1000);
                time--;
                setGetCodeEnabel(false);
            }
        }
    };

    /**
     * When the button is enabled it reads "get again"; while disabled it shows the remaining
     * seconds in grey.
     */
    private void setGetCodeEnabel(boolean enabel) {
        tvSendVerifyCode.setEnabled(enabel);
        if (enabel) {
            tvSendVerifyCode.setText(R.string.user_string_get_verify_code_again);
            tvSendVerifyCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            tvSendVerifyCode.setText(getString(R.string.user_string_verify_code_send_time, time));
            tvSendVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        }
    }

    private void setGetCodeStatus() {
        if (TextUtils.isEmpty(etNewPhone.getText().toString())) {
            tvSendVerifyCode.setEnabled(false);
            tvSendVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        } else if (time >= 60) {
            tvSendVerifyCode.setEnabled(true);
            tvSendVerifyCode.setTextColor(BaseUtils.getThemeColor(this));
        }
    }

    private void setSubmitStatus() {
        // Confirm needs a number that checkMobile accepts and a code of exactly 6 characters.
        if (ValidateInputUtil.checkMobile(etNewPhone.getText().toString()) && etVerifyCode.getText().length() == 6) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    @Override
    public void handleBindSuccess() {
        PageSkip.finishActivity(this, UserConstants.RESULT_CODE_BIND_PHONE_SUCCESS);
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks so the runnable stops touching views after destroy; this must happen
        // before super tears the screen down.
        timeHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so it cannot fail, and the method never returns normally. The
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
