/*
 * A back-button listener for LiveGuestListActivity whose click goes through ThrottleClickAspect
 * instead of running directly. onClick builds a join point from the static part ajc$tjp_0 and
 * packs the listener, the view and that join point into LiveGuestListActivity$1$AjcClosure1. It
 * then hands the closure to throttleClick. The activity is finished only when that closure runs,
 * which calls onClick_aroundBody0.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveGuestListActivity$1
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final LiveGuestListActivity activity;

  static {
    // ajc$tjp_0 must be set before the first click, because onClick passes it to Factory.makeJP.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("LiveGuestListActivity.java", LiveGuestListActivity$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.activity.LiveGuestListActivity$1",
            "android.view.View", "v", "", "void"), 41);
  }

  LiveGuestListActivity$1(LiveGuestListActivity paramLiveGuestListActivity) {
    this.activity = paramLiveGuestListActivity;
  }

  /**
   * The real click body, reached only through the closure's run; it finishes the activity held
   * since construction.
   */
  static final void onClick_aroundBody0(LiveGuestListActivity$1 listener, View paramView, JoinPoint joinPoint) {
    listener.activity.finish();
  }

  @Override
  public void onClick(View paramView) {
    try {
      // the click body runs through ThrottleClickAspect
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
      Object[] args = {this, paramView, joinPoint};
      aspect.throttleClick(new LiveGuestListActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // The Throwable from the aspect is thrown again as it is, checked ones included, without
      // being wrapped.
      throw rethrow$(throwable);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
