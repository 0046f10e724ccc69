/*
 * Back-button click listener for the user center screen that closes its activity. onClick builds a
 * join point from the static part made at class load, bundles it with this listener and the view
 * into a closure, and gives it to ThrottleClickAspect. onClickBody, run through that closure,
 * finishes the outer activity held in this$0.
 */
package com.dravator.user.mvp.ui.youwen;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class YUserCenterActivity$1 implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}
	/**
	 * The activity to finish, set once in the constructor.
	 */
	final YUserCenterActivity this$0;
	
	static final void onClickBody(final YUserCenterActivity$1 listener, final View view, final JoinPoint joinPoint) {
		listener.this$0.finish();
	}
	
	private static void ajc$preClinit() {
		final Factory factory = new Factory("YUserCenterActivity.java", YUserCenterActivity$1.class);
		YUserCenterActivity$1.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.youwen.YUserCenterActivity$1", "android.view.View", "v", "", "void"), 46);
	}
	
	YUserCenterActivity$1(final YUserCenterActivity this$0) {
		super();
		this.this$0 = this$0;
	}
	
	@Override
	public void onClick(final View view) {
		// the click body runs through the throttle aspect
		try {
			final JoinPoint makeJP = Factory.makeJP(YUserCenterActivity$1.ajc$tjp_0, this, this, view);
			final ThrottleClickAspect aspectOf = ThrottleClickAspect.aspectOf();
			final Object[] array = { this, view, makeJP };
			aspectOf.throttleClick(new YUserCenterActivity$1$AjcClosure1(array).linkClosureAndJoinPoint(69648));
		}
		catch (Throwable t) {
			// Rethrows whatever the aspect throws unchanged, checked exceptions included.
			throw rethrow(t);
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Always throws; the return type only allows the throw rethrow(t) form at the call site.
		throw (T) thrown;
	}
}
