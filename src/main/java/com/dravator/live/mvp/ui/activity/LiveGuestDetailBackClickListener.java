/*
 * Back-button listener for LiveGuestDetailActivity's title bar. onClick packs the real body into a
 * LiveGuestDetailBackClickAjcClosure and passes it to ThrottleClickAspect, which decides whether
 * onClickAroundBody runs. The join point's static part is built once, when the class loads, and is
 * reused by every click.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveGuestDetailBackClickListener implements View.OnClickListener {

	final LiveGuestDetailActivity activity;

	/**
	 * Built once in the static initializer below and shared by all instances.
	 */
	private static JoinPoint.StaticPart ajc$JPT0 = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("LiveGuestDetailActivity.java", LiveGuestDetailBackClickListener.class);
		ajc$JPT0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.activity.LiveGuestDetailActivity$1",
						"android.view.View", "v", "", "void"),
				65);
	}

	LiveGuestDetailBackClickListener(LiveGuestDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The click body calls finish() directly, unlike the live detail listener, which goes through
	 * PageSkip.
	 */
	static final void onClickAroundBody(LiveGuestDetailBackClickListener listener, View v, JoinPoint joinPoint) {
		listener.activity.finish();
	}

	@Override
	public void onClick(View v) {
		try {
			// The listener is recorded as both this and target, and the view as the only argument.
			JoinPoint joinPoint = Factory.makeJP(ajc$JPT0, this, this, v);
			ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
			Object[] args = {this, v, joinPoint};
			// the throttle aspect decides whether the click body proceeds
			aspect.throttleClick(new LiveGuestDetailBackClickAjcClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Any Throwable from the aspect is rethrown as is, checked or not.
			throw sneakyThrow(throwable);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
