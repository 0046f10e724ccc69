/*
 * Item click listener for the nested child-channel grid. Each click goes to ThrottleClickAspect's
 * around advice as a closure, and when the advice proceeds, onItemClick_aroundBody0 opens the
 * channel page for the clicked item.
 */
package com.dravator.main.mvp.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.mvp.model.entity.channel.ChannelData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class NewsListAdapter$3 implements OnItemClickListener {
  final NewsListAdapter outer;
  private static JoinPoint.StaticPart ajc$tjp_0;

  NewsListAdapter$3(NewsListAdapter newsListAdapter) {
    this.outer = newsListAdapter;
  }

  public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
      ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
      // The position is boxed with Conversions.intObject because the state array holds Objects.
      // Its order here is the order in which NewsListAdapter$3$AjcClosure1.run casts the entries
      // back.
      Object[] state = new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint};
      aspect.throttleClick((new NewsListAdapter$3$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  static final void onItemClick_aroundBody0(NewsListAdapter$3 listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
    // Only ChannelData items navigate; a click on any other item type does nothing. The item goes
    // into the Bundle as a Parcelable under SKIP_DATA, and the route is opened with the outer
    // adapter's context.
    Object item = adapter.getItem(position);
    if (item instanceof ChannelData) {
      ChannelData channelData = (ChannelData)item;
      Bundle bundle = new Bundle();
      bundle.putParcelable("SKIP_DATA", channelData);
      PageSkip.startActivity(listener.outer.getContext(), "/main/channelNewsList", bundle);
    }

  }

  // 不经包装地重新抛出异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Static join-point part describing onItemClick, created once when the class loads and reused
    // by every click.
    Factory factory = new Factory("NewsListAdapter.java", NewsListAdapter$3.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.dravator.main.mvp.ui.adapter.NewsListAdapter$3", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 482);
  }
}
