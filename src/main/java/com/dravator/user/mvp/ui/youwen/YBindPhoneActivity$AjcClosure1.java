/*
 * Closure that carries the activity, the clicked view and the join point in its state array. When
 * run, it forwards them to YBindPhoneActivity.myClick_aroundBody0 and ignores the args passed to
 * run.
 */
package com.dravator.user.mvp.ui.youwen;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YBindPhoneActivity$AjcClosure1 extends AroundClosure {
	public YBindPhoneActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		YBindPhoneActivity.myClick_aroundBody0((YBindPhoneActivity)state[0],(View)state[1],(JoinPoint)state[2]);
	return null;
	}
}
