/*
 * Around-closure for the LiveDetailActivity back click: it keeps listener, view and join point in
 * its state array and, when run, calls LiveDetailBackClickListener.onClickAroundBody with them.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveDetailBackClickAjcClosure extends AroundClosure {
	public LiveDetailBackClickAjcClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// State order must match the {this, v, joinPoint} array built in onClick; the args passed
		// to run are ignored.
		Object[] state = (Object[]) this.state;
		LiveDetailBackClickListener.onClickAroundBody((LiveDetailBackClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
