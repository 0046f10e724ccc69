/*
 * Around-closure for the LiveGuestDetailActivity back click: it keeps listener, view and join
 * point in its state array and, when run, calls LiveGuestDetailBackClickListener.onClickAroundBody
 * with them.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveGuestDetailBackClickAjcClosure extends AroundClosure {
	public LiveGuestDetailBackClickAjcClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Element order must match the {this, v, joinPoint} array built in onClick; the run
		// arguments are not read.
		Object[] state = (Object[]) this.state;
		LiveGuestDetailBackClickListener.onClickAroundBody((LiveGuestDetailBackClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
