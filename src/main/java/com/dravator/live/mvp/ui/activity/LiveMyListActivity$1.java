/*
 * A back-button listener for LiveMyListActivity whose click is routed through ThrottleClickAspect.
 * onClick wraps the listener, the view and a join point built from ajc$tjp_0 in
 * LiveMyListActivity$1$AjcClosure1 and passes that to throttleClick. The activity is finished only
 * when the closure's run calls onClick_aroundBody0.
 */
package com.dravator.live.mvp.ui.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LiveMyListActivity$1
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final LiveMyListActivity activity;

  static {
    // ajc$tjp_0 is filled once at class load, before any onClick can use it in Factory.makeJP.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("LiveMyListActivity.java", LiveMyListActivity$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.activity.LiveMyListActivity$1",
            "android.view.View", "v", "", "void"), 39);
  }

  LiveMyListActivity$1(LiveMyListActivity paramLiveMyListActivity) {
    this.activity = paramLiveMyListActivity;
  }

  /**
   * The real click body, reached only through the closure; it finishes the activity captured in
   * the constructor.
   */
  static final void onClick_aroundBody0(LiveMyListActivity$1 listener, View paramView, JoinPoint joinPoint) {
    listener.activity.finish();
  }

  @Override
  public void onClick(View paramView) {
    try {
      // the click body runs through ThrottleClickAspect
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
      ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
      Object[] args = {this, paramView, joinPoint};
      aspect.throttleClick(new LiveMyListActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Any Throwable, checked or not, is thrown again unchanged rather than wrapped.
      throw rethrow$(throwable);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
