package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Title-bar back handler. After ThrottleClickAspect lets the click through, it finishes the
 * activity it was built with.
 */
class BackClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    final ModifyPasswordActivity activity;

    BackClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(BackClickListener receiver, View v, JoinPoint joinPoint) {
        receiver.activity.finish();
    }

    static {
        initJoinPoints();
    }

    /**
     * Built once when the class loads, so onClick can always hand a ready join point to the
     * aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ModifyPasswordActivity.java", BackClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.ModifyPasswordActivity$2", "android.view.View", "v", "", "void"), 122);
    }

    // Routes the click through ThrottleClickAspect before running onClickBody
    @Override
    public void onClick(View v) {
        try {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            ThrottleClickAspect aspectOf = ThrottleClickAspect.aspectOf();
            // The order must match BackClickListenerClosure.run: listener, view, join point.
            Object[] state = {this, v, linkClosureAndJoinPoint};
            aspectOf.throttleClick(new BackClickListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows checked exceptions unwrapped; callers write throw rethrow(...) only so the compiler
     * sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
