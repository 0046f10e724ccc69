/*
 * Lets an activity's back button finish that activity, with each click routed through
 * ThrottleClickAspect. onClick builds a join point from the static part set up at class load,
 * packs listener, view and join point into a BackClickClosure, and hands the linked closure to
 * throttleClick, which runs handleClick only if its advice proceeds.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.app.Activity;
import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Title-bar back handler of MessageCenterActivity, ModifyPasswordActivity and UserInfoActivity.
 * Every click passes through ThrottleClickAspect before handleClick finishes the activity it was
 * built with.
 */
class BackClickListener implements View.OnClickListener {
  final Activity activity;

  private static JoinPoint.StaticPart onClickJoinPoint = null;


  BackClickListener(Activity activity) {
    this.activity = activity;
  }

  static final void handleClick(BackClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.finish();

  }

  static {
    // Runs once at class load, so onClickJoinPoint is set before any onClick call builds a join
    // point from it.
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("BackClickListener.java", BackClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.BackClickListener", "android.view.View", "v", "", "void"), 38);
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, view);
      ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
      // The order must match the casts in BackClickClosure.run: listener, view, join point.
      Object[] objects = new Object[]{this, view, jp};
      aspect.throttleClick(new BackClickClosure(objects).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows a checked throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
