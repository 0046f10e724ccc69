/*
 * Drives the first step of password recovery. The user types a mobile number, and the Next button
 * is enabled only while the trimmed text passes ValidateInputUtil.checkMobile. A valid number is
 * passed on to the update-password route in a bundle. Clicks on close, Next and the background
 * container all enter onClick, which hands them to ThrottleClickAspect through a
 * FindPasswordClickClosure; onClick_aroundBody0 then dispatches by view ID. Next is made
 * unclickable after navigating, and in this class only showMessage makes it clickable again.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseActivity;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.DrawableUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.di.component.DaggerFindPasswordComponent;
import com.dravator.user.di.module.FindPasswordModule;
import com.dravator.user.mvp.contract.FindPasswordContract;
import com.dravator.user.mvp.presenter.FindPasswordPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * describe ：找回密码步骤一界面
 */
@Route(path = "/user/findPassword")
public class FindPasswordActivity extends BaseActivity<FindPasswordPresenter>
		implements FindPasswordContract.View {

	@BindView(R2.id.ibtnClose)
	ImageButton ibtnClose;

	@BindView(R2.id.etPhoneNum)
	EditText etPhoneNum;

	@BindView(R2.id.btnNext)
	TextView btnNext;


	@BindView(R2.id.rlContainer)
	RelativeLayout rlContainer;

	@BindView(R2.id.bottomLine)
	View bottomLine;

	private ScaleAnimation scaleAnimation;


	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		// Builds the Dagger component with this activity as the view given to FindPasswordModule,
		// then injects the activity's members.
		DaggerFindPasswordComponent
				.builder()
				.appComponent(appComponent)
				.findPasswordModule(new FindPasswordModule(this))
				.build()
				.inject(this);
	}

	@Override
	public int getContentView() {
		return R.layout.user_activity_find_pwd;
	}

	@Override
	protected void initWidget(Bundle bundle) {
		super.initWidget(bundle);
		// The disabled shape is tinted with the theme color at alpha factor 0.2 and the enabled
		// shape with the full theme color. The type checks skip the tint if either resource is not
		// a GradientDrawable.
		Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_disable);
		if(normalDrawable instanceof GradientDrawable){
			((GradientDrawable) normalDrawable).setColor(BaseUtils.getThemeColorAlpha(this, 0.2f));
		}
		Drawable selectableDrawable = ContextCompat.getDrawable(this, R.drawable.user_shape_login_btn_enable);
		if(selectableDrawable instanceof GradientDrawable){
			((GradientDrawable) selectableDrawable).setColor(BaseUtils.getThemeColor(this));
		}
		// The selector picks between the two shapes by enabled state, so btnNext's look follows
		// the setEnabled calls made by the text watcher.
		StateListDrawable newEnabledSelector = DrawableUtils.newEnabledSelector(normalDrawable, selectableDrawable);
		btnNext.setBackground(newEnabledSelector);
		// Scales X from 0 to full width while Y stays at 1, pivoting on the left edge by default,
		// so the underline grows from left to right over 400 ms.
		scaleAnimation = new ScaleAnimation(0, 1f,1f, 1f);
		scaleAnimation.setDuration(400);
		etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus){
					// The same animation object is restarted on each focus gain; on focus loss the
					// line is hidden at once, without animation.
					bottomLine.startAnimation(scaleAnimation);
					bottomLine.setVisibility(View.VISIBLE);
				}else {
					bottomLine.setVisibility(View.GONE);
				}
			}
		});
		etPhoneNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field rather than s and trims it, so spaces at either end do not
				// change the result; for example, a valid number followed by a space still enables
				// Next.
				if (ValidateInputUtil.checkMobile(etPhoneNum.getText().toString().trim())) {
					btnNext.setEnabled(true);
				} else {
					btnNext.setEnabled(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	protected void onPause() {
		// Hides the keyboard tied to the phone field whenever the activity pauses, including when
		// it leaves for the next step.
		DeviceUtils.hideSoftKeyboard(this, etPhoneNum);
		super.onPause();
	}

	@Override
	public void showMessage(String message) {
		// Restores the clickability that onClick_aroundBody0 removes before navigating; a null
		// message falls back to the generic network error string.
		btnNext.setClickable(true);
		HToast.showShort(message==null? getString(R.string.net_error):message);
	}

	/**
	 * describe： 创建JoinPoint
	 */

	static {
		// The field below is declared without an initializer, so the value set here stays; giving
		// it an initializer would overwrite this assignment, since static members initialize in
		// textual order.
		initJoinPoints();
	}

	private static JoinPoint.StaticPart onClickJoinPoint;

	private static void initJoinPoints() {
		Factory factory = new Factory("FindPasswordActivity.java", FindPasswordActivity.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.FindPasswordActivity", "android.view.View", "v", "", "void"), 138);
	}

	/**
	 * Runs only once ThrottleClickAspect proceeds. Close finishes the activity, Next validates and
	 * navigates, and the container hides the keyboard; any other ID does nothing.
	 */
	static final void onClick_aroundBody0(FindPasswordActivity activity, View v, JoinPoint joinPoint) {
		if (v.getId() == R.id.ibtnClose) {
			activity.finish();
		} else if (v.getId() == R.id.btnNext) {
			String phone = activity.etPhoneNum.getText().toString().trim();
			// Rechecked at click time; on failure a toast is shown and Next stays clickable.
			if (!ValidateInputUtil.checkMobile(phone)) {
				HToast.showShort(R.string.user_string_please_input_mobile_number);
				return;
			}
			// Blocks repeat taps from starting the next screen again until showMessage turns
			// clicks back on.
			activity.btnNext.setClickable(false);
			Bundle bundle = new Bundle();
			bundle.putString("phone", phone);
			PageSkip.startActivity(activity, "/user/y/updatePassword", bundle, activity);
		} else if (v.getId() == R.id.rlContainer) {
			DeviceUtils.hideSoftKeyboard(activity, activity.etPhoneNum);
		}
	}

	@OnClick({R2.id.ibtnClose, R2.id.btnNext, R2.id.rlContainer})
	public void onClick(View view) {
		try {
			JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, view);
			ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
			Object[] objects = new Object[]{this, view, jp};
			// The state order (activity, view, join point) must match the casts in
			// FindPasswordClickClosure.run.
			aspect.throttleClick(new FindPasswordClickClosure(objects).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// rethrow throws the original throwable unchanged, so callers see the same exception
			// rather than a wrapper.
			throw rethrow(throwable);
		}
	}

	// Rethrows a checked throwable without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
