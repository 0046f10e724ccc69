/*
 * Closure for the user center back button: run takes the listener, view and join point out of
 * state and calls the listener's static click body, returning null because onClick is void.
 */
package com.dravator.user.mvp.ui.youwen;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YUserCenterActivity$1$AjcClosure1 extends AroundClosure {
	public YUserCenterActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		YUserCenterActivity$1.onClickBody((YUserCenterActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
