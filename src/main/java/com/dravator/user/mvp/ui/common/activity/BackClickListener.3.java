package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button listener for the title bar; its click goes through the same throttle aspect as the
 * activity's clicks.
 */
class BackClickListener implements View.OnClickListener{

    // Join point describing onClick, used by the throttle aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    final UserInfoActivity activity;

    static {
        // The static part has to exist before the first click builds a join point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("UserInfoActivity.java", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.BackClickListener",
                        "android.view.View", "v", "", "void"), 157);
    }

    BackClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Real back handling, reached only through the aspect.
     */
    static final void onClick_aroundBody0(BackClickListener listener, View v, JoinPoint point) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        try {
            // The click body runs through the throttle aspect
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // The closure carries listener, view and join point in that order, which
            // BackClickClosure relies on.
            aspect.throttleClick(new BackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
