package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back button listener for MessageCenterActivity. Every click passes through ThrottleClickAspect
 * before handleClick finishes the activity.
 */
class BackClickListener implements View.OnClickListener {
  final MessageCenterActivity activity;

  private static JoinPoint.StaticPart onClickJoinPoint = null;


  BackClickListener(MessageCenterActivity activity) {
    this.activity = activity;
  }

  /**
   * Static, so the closure can call it with the listener taken from state[0].
   */
  static final void handleClick(BackClickListener listener, View view, JoinPoint joinPoint) {
    listener.activity.finish();

  }

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("MessageCenterActivity.java", BackClickListener.class);
    // The join point describes the listener's onClick and is built once, when the class loads.
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.MessageCenterActivity$1", "android.view.View", "v", "", "void"), 38);
  }

  @Override
  public void onClick(View view) {
    try {
      JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, view);
      ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
      Object[] objects = new Object[]{this, view, jp};
      aspect.throttleClick(new BackClickClosure(objects).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Anything the aspect or handleClick throws, including checked throwables, propagates
      // unchanged.
      throw rethrow(throwable);
    }
  }

  // Rethrows a checked throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
