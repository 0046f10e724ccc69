/*
 * Click listener for a video row's start button. Each click is handed to ThrottleClickAspect's
 * around advice as a closure, and the player's start call in onClick_aroundBody0 runs only when
 * that advice proceeds through the closure.
 */
package com.dravator.main.mvp.ui.adapter;

import android.view.View;

import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewsListAdapter$1 implements View.OnClickListener {
  final NewsListAdapter outer;
  final CommonVideoPlayer player;
  private static JoinPoint.StaticPart ajc$tjp_0;

  NewsListAdapter$1(NewsListAdapter adapter, CommonVideoPlayer videoPlayer) {
    this.outer = adapter;
    this.player = videoPlayer;
  }

  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
      // The state order must match the casts in NewsListAdapter$1$AjcClosure1.run: listener, then
      // view, then join point.
      Object[] state = new Object[]{this, view, joinPoint};
      aspect.throttleClick((new NewsListAdapter$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * This is the real click body: it ignores the view and join point and only calls
   * startPlayLogicJudgeWifi on the captured player.
   */
  static final void onClick_aroundBody0(NewsListAdapter$1 listener, View view, JoinPoint joinPoint) {
    listener.player.startPlayLogicJudgeWifi();
  }

  // 不经包装地重新抛出异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Builds the static join-point part once, when the class loads; every makeJP call in onClick
    // reuses it.
    Factory factory = new Factory("NewsListAdapter.java", NewsListAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.adapter.NewsListAdapter$1", "android.view.View", "v", "", "void"), 389);
  }
}
