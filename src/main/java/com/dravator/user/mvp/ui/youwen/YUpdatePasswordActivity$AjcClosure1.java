/*
 * Holds the click arguments for the throttle aspect: when the aspect proceeds, run unpacks the
 * saved activity, view and join point from state and calls the activity's static click body,
 * returning null because onClick is void.
 */
package com.dravator.user.mvp.ui.youwen;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YUpdatePasswordActivity$AjcClosure1 extends AroundClosure {
	public YUpdatePasswordActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		YUpdatePasswordActivity.onClickBody((YUpdatePasswordActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
