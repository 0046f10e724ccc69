/*
 * Screen for resetting a password with a phone number and an SMS verification code: on start it
 * asks the presenter for a code and starts a 60-second countdown that disables the resend text.
 * Two text watchers keep the submit button enabled only for a 4 to 20 character password and a
 * 6-character code, while focus listeners show and animate the focused field's underline. Clicks
 * arrive in onClick, which hands them to ThrottleClickAspect through a closure; the aspect can
 * then run onClickBody, which closes, submits, resends or hides the keyboard depending on the
 * view. Finishing on success goes through handleUpdatePasswordSuccess.
 */
package com.dravator.user.mvp.ui.youwen;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

@Route(path = "/user/y/updatePassword")
public class YUpdatePasswordActivity extends BaseTitleActivity<UpdatePasswordPresenter>
        implements UpdatePasswordContract.View {

    /**
     * Static description of onClick's execution, set once by the static initializer and used by
     * onClick to build a join point for each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    @BindView(3699)
    ImageButton ibtnClose;
    @BindView(4410)
    View vierifyCodeBottomLine;
    @BindView(3998)
    View pwdBottomLine;
    @BindView(3545)
    EditText etPwd;
    /**
     * Filled from the Intent by the ARouter injector; it is the phone sent with every code request
     * and with the password update.
     */
    @Autowired
    String phone;
    @BindView(3546)
    EditText etVerficationCode;
    @BindView(4218)
    TextView tvTitle;
    @BindView(4215)
    TextView tvSendVerficationCode;
    @BindView(4019)
    RelativeLayout rlContainer;
    @BindView(3425)
    TextView btnSubmit;
    /**
     * Seconds left in the countdown; the runnable resets it to 60 when it reaches 0, and
     * setGetCodeEnabel shows it while the resend text is disabled.
     */
    int time = 60;
    private Handler timeHandler;
    private Runnable runnable;

    private ScaleAnimation scaleAnimation;

    /**
     * The no-argument Handler binds to the constructing thread's looper, the main thread for an
     * activity. Each run either reschedules itself one second later and counts down, or, once time
     * is already 0, resets to 60 and re-enables the button; from 60 the runs show 59s down to 0s,
     * then one more run restores the button.
     */
    public YUpdatePasswordActivity() {
        timeHandler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {// 停止
                    time = 60;
                    setGetCodeEnabel(true);
                } else {// 继续
                    // Posting again before decrementing keeps the chain alive; the run that finds
                    // time at 0 is the only one that does not post.
                    timeHandler.postDelayed(this, 1000);
                    time--;
                    setGetCodeEnabel(false);
                }
            }
        };
    }

    /**
     * Records the onClick signature for the aspect's join point; the static block runs it before
     * any instance exists, so it is ready before the first click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("YUpdatePasswordActivity.java", YUpdatePasswordActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.youwen.YUpdatePasswordActivity",
                        "android.view.View", "v", "", "void"), 215);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops the countdown from touching views after destruction
        // and releases the handler's hold on the runnable, which references this activity.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view given to UpdatePasswordModule
        // and injects mPresenter, which initData and onClickBody use.
        DaggerUpdatePasswordComponent.builder().appComponent(appComponent)
                .updatePasswordModule(new UpdatePasswordModule(this))
                .build().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_update_pwd_youwen;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The base title bar and divider are hidden; this layout supplies its own close button and
        // title view.
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);

        // Both button shapes are tinted at runtime: the disabled one with the theme color at 0.2
        // alpha, the enabled one with the full theme color. A resource that is not a
        // GradientDrawable is used untinted.
        Drawable drawableOff = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
        if (drawableOff instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawableOff;
            gradientDrawable.setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
        }
        Drawable drawableOn = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
        if (drawableOn instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawableOn;
            gradientDrawable.setColor(BaseUtils.getThemeColor(this));
        }
        // The selector built from both shapes becomes btnSubmit's background; setSubmitStatus is
        // what switches btnSubmit's enabled state.
        StateListDrawable stateListDrawable = DrawableUtils.newEnabledSelector(drawableOff, drawableOn);
        btnSubmit.setBackground(stateListDrawable);

        // One animation serves both underlines: X scale grows from 0 to full with Y unchanged over
        // 400 ms, starting from the left edge by the default pivot.
        scaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f);
        scaleAnimation.setDuration(400);
        // Losing focus hides the line with GONE, so only the focused field shows its underline.
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwdBottomLine.setVisibility(View.VISIBLE);
                    pwdBottomLine.startAnimation(scaleAnimation);
                } else {
                    pwdBottomLine.setVisibility(View.GONE);
                }
            }
        });

        etVerficationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vierifyCodeBottomLine.setVisibility(View.VISIBLE);
                    vierifyCodeBottomLine.startAnimation(scaleAnimation);
                } else {
                    vierifyCodeBottomLine.setVisibility(View.GONE);
                }
            }
        });

        // Each watcher rechecks the submit rule on every edit, so the button tracks the current
        // text of both fields.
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
     * Enables submit only for a password of 4 to 20 characters together with a code of exactly 6;
     * for example password "abcd" with code "12345" stays disabled until a sixth digit is typed.
     * onClickBody checks the password again on submit.
     */
    private void setSubmitStatus() {
        if (etPwd.getText().length() >= 4
                && etPwd.getText().length() <= 20
                && etVerficationCode.getText().length() == 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Requests a code as soon as the screen opens and starts the countdown at once, so the
        // first run already shows "59s" and disables resending.
        mPresenter.getVerifyCode(phone);
        timeHandler.post(runnable);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the net_error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    /**
     * Static so the closure can call it with the activity passed in. For submit, the checks run in
     * order: a non-empty code, then a password of at least 6 characters that passes
     * ValidateInputUtil.checkPwd; the first failure shows a toast and returns before the presenter
     * is called. Views other than these four do nothing.
     */
    static final void onClickBody(YUpdatePasswordActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.ibtnClose) {
            activity.finish();
        } else if (view.getId() == R.id.btnSubmit) {
            if (TextUtils.isEmpty(activity.etVerficationCode.getText().toString())) {
                HToast.showShort(R.string.user_string_please_input_verification_code);
                return;
            }
            String password = activity.etPwd.getText().toString();
            if (TextUtils.isEmpty(password) || password.length() < 6
                    || !ValidateInputUtil.checkPwd(password)) {
                HToast.showLong(activity.getString(R.string.user_string_please_input_correct_pwd));
                return;
            }
            // Only after both checks pass is the keyboard hidden and the update sent with phone,
            // code and password in that order.
            DeviceUtils.hideSoftKeyboard(activity, activity.etPwd);
            activity.mPresenter.updatePassword(activity.phone, activity.etVerficationCode.getText().toString(), password);
        } else if (view.getId() == R.id.tvSendVerficationCode) {
            // Restarts the countdown from the current time value, 60 after a completed run, and
            // asks for a new code; the resend text is disabled while counting.
            activity.timeHandler.post(activity.runnable);
            activity.mPresenter.getVerifyCode(activity.phone);
        } else if (view.getId() == R.id.rlContainer) {
            // Tapping the container background dismisses the keyboard.
            DeviceUtils.hideSoftKeyboard(activity, activity.etPwd);
        }
    }

    /**
     * The four ids are the same ones bound to ibtnClose, btnSubmit, tvSendVerficationCode and
     * rlContainer. Rather than handling the click here, it packs this, the view and a fresh join
     * point into a closure and passes it to ThrottleClickAspect.throttleClick, which can run
     * onClickBody through it.
     */
    @OnClick({3699, 3425, 4215, 4019})
    public void onClick(View view) {
        // the click body runs through the throttle aspect
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.throttleClick(new YUpdatePasswordActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect throws, checked or not, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void handleUpdatePasswordSuccess() {
        // Finishing leads to onDestroy, which removes the pending countdown callback.
        this.finish();
    }

    /**
     * true restores the get-code text in the theme color; false shows the remaining seconds in
     * gray, for example time 42 renders "42s". The runnable calls it after each change to time.
     */
    public void setGetCodeEnabel(boolean enabel) {
        tvSendVerficationCode.setEnabled(enabel);
        if (enabel) {
            tvSendVerficationCode.setText(R.string.user_string_get_verify_code);
            tvSendVerficationCode.setTextColor(BaseUtils.getThemeColor(this));
        } else {
            tvSendVerficationCode.setText(time + "s");
            tvSendVerficationCode.setTextColor(ContextCompat.getColor(this, R.color.gray_common));
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method always throws, so the RuntimeException return type is never produced; it only
        // lets callers write throw rethrow(t) so the branch visibly ends.
        throw (T) thrown;
    }
}
