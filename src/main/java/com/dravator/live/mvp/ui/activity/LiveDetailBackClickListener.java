/*
 * Back-button listener for LiveDetailActivity's title bar. onClick does not finish the screen
 * itself: it packs the real body into a LiveDetailBackClickAjcClosure and passes it to
 * ThrottleClickAspect, which decides whether onClickAroundBody runs. The join point's static part
 * is built once, when the class loads, and shared by every click.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveDetailBackClickListener implements View.OnClickListener {

	final LiveDetailActivity activity;

	/**
	 * Built once in the static initializer below and reused by each onClick.
	 */
	private static JoinPoint.StaticPart ajc$JPT0 = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("LiveDetailActivity.java", LiveDetailBackClickListener.class);
		ajc$JPT0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.activity.LiveDetailActivity$1",
						"android.view.View", "v", "", "void"),
				87);
	}

	LiveDetailBackClickListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The click body: closes the activity through PageSkip.finishActivity instead of calling
	 * finish() directly.
	 */
	static final void onClickAroundBody(LiveDetailBackClickListener listener, View v, JoinPoint joinPoint) {
		PageSkip.finishActivity(listener.activity);
	}

	@Override
	public void onClick(View v) {
		try {
			// The listener is recorded as both this and target, and the clicked view as the single
			// argument.
			JoinPoint joinPoint = Factory.makeJP(ajc$JPT0, this, this, v);
			ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			// the throttle aspect decides whether the click body proceeds
			aspect.throttleClick(new LiveDetailBackClickAjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows any Throwable from the aspect, checked ones included, without wrapping it.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
