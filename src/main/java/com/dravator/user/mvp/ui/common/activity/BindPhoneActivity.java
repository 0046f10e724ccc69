package com.dravator.user.mvp.ui.common.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.user.R;
import com.dravator.user.di.component.DaggerBindPhoneComponent;
import com.dravator.user.di.module.BindPhoneModule;
import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.presenter.BindPhonePresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

/**
 * 绑定手机号: opened from account & security (request 5) when the account has no phone. It sends
 * an SMS code to the typed number, then binds it through BindPhonePresenter.changePhone, and
 * finishes with result 3 so the security page re-reads the stored user.
 */
@Route(path = "/user/bindPhone")
public class BindPhoneActivity extends BaseTitleActivity<BindPhonePresenter> implements BindPhoneContract.View {

    private static final int RESULT_CODE_BIND = 3;
    private static final int VERIFY_CODE_LENGTH = 6;

    EditText etPhone;
    EditText etVerifyCode;
    TextView tvSendVerifyCode;
    TextView tvConfirm;

    /**
     * Seconds left before another code may be asked for; back to 60 when the countdown ends.
     */
    private int time = 60;
    private final Handler timeHandler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0) {
                time = 60;
                setGetCodeEnable(true);
            } else {
                timeHandler.postDelayed(this, 1000);
                time--;
                setGetCodeEnable(false);
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBindPhoneComponent
                .builder()
                .appComponent(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_bind_phone;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mTitleBar.setTitle(R.string.user_string_bind_phone);
        mViewDivider.setVisibility(View.GONE);

        etPhone = findViewById(R.id.et_new_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        tvSendVerifyCode = findViewById(R.id.tv_send_verify_code);
        tvConfirm = findViewById(R.id.tv_confirm);

        // Same confirm look as the other phone pages: theme colour at 20% alpha while disabled,
        // full theme colour once enabled.
        Drawable disableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (disableDrawable instanceof GradientDrawable) {
            ((GradientDrawable) disableDrawable).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable enableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (enableDrawable instanceof GradientDrawable) {
            ((GradientDrawable) enableDrawable).setColor(BaseUtils.getThemeColor(this));
        }
        tvConfirm.setBackground(DrawableUtils.newEnabledSelector(disableDrawable, enableDrawable));
        setGetCodeStatus();
        setSubmitStatus();

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setGetCodeStatus();
                setSubmitStatus();
            }
        });
        etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setSubmitStatus();
            }
        });
        tvSendVerifyCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (!ValidateInputUtil.checkMobile(phone)) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            // The countdown starts at once, so the button cannot be tapped again while the
            // request is on its way.
            timeHandler.post(runnable);
            mPresenter.getVerifyCode(phone);
            etVerifyCode.requestFocus();
        });
        tvConfirm.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (!ValidateInputUtil.checkMobile(phone)) {
                HToast.showShort(R.string.user_string_please_input_correct_mobile_number);
                return;
            }
            DeviceUtils.hideSoftKeyboard(this, etPhone);
            mPresenter.changePhone(phone, etVerifyCode.getText().toString().trim());
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * While the countdown runs the label shows the seconds left in gray; afterwards it offers a
     * resend in the theme colour.
     */
    private void setGetCodeEnable(boolean enable) {
        tvSendVerifyCode.setEnabled(enable);
        if (enable) {
            tvSendVerifyCode.setText(R.string.user_string_get_verify_code_again);
            tvSendVerifyCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            tvSendVerifyCode.setText(getString(R.string.user_string_verify_code_send_time, time));
            tvSendVerifyCode.setTextColor(ContextCompat.getColor(this, R.color.gray_light_a));
        }
    }

    /**
     * Sending is offered once a number is typed; its format is checked on the tap. Nothing changes
     * while the countdown runs.
     */
    private void setGetCodeStatus() {
        if (time < 60) {
            return;
        }
        boolean enable = !TextUtils.isEmpty(etPhone.getText().toString().trim());
        tvSendVerifyCode.setEnabled(enable);
        tvSendVerifyCode.setTextColor(enable ? BaseUtils.getThemeColor(this)
                : ContextCompat.getColor(this, R.color.gray_light_a));
    }

    /**
     * Confirm needs a valid mobile number and a 6-character code.
     */
    private void setSubmitStatus() {
        tvConfirm.setEnabled(ValidateInputUtil.checkMobile(etPhone.getText().toString().trim())
                && etVerifyCode.getText().toString().trim().length() == VERIFY_CODE_LENGTH);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort(message != null ? message : getString(R.string.net_error));
    }

    @Override
    public void handleBindSuccess() {
        PageSkip.finishActivity(this, RESULT_CODE_BIND);
    }

    @Override
    protected void onPause() {
        DeviceUtils.hideSoftKeyboard(this, etPhone);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending tick must not touch the views after the page is gone.
        timeHandler.removeCallbacks(runnable);
    }

    /**
     * TextWatcher with empty defaults, so each listener states only the callback it uses.
     */
    private abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
