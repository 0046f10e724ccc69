/*
 * Closure that the around advice calls to proceed with a child-channel item click. Its run method
 * unpacks the listener, adapter, view, boxed position and join point, unboxing the position with
 * Conversions.intValue.
 */
package com.dravator.main.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewsListAdapter$3$AjcClosure1 extends AroundClosure {
  public NewsListAdapter$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    NewsListAdapter$3.onItemClick_aroundBody0((NewsListAdapter$3)state[0], (BaseQuickAdapter)state[1], (View)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
    return null;
  }
}
