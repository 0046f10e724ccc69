/*
 * A closure that lets the throttle aspect run the "my list" back button's click body later, from
 * the state it was built with.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveMyListActivity$1$AjcClosure1 extends AroundClosure {
	public LiveMyListActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The args parameter is ignored; state holds the listener, the view and the join point in
		// the order onClick packs them.
		LiveMyListActivity$1.onClick_aroundBody0((com.dravator.live.mvp.ui.activity.LiveMyListActivity$1)state[0],(View) state[1],(JoinPoint)state[2]);
		return null;
	}
}
