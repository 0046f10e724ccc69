/*
 * Closure that the around advice calls to proceed with a click. Its run method unpacks the
 * listener, view and join point from the state array and calls onClick_aroundBody0.
 */
package com.dravator.main.mvp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsListAdapter$1$AjcClosure1 extends AroundClosure {
  public NewsListAdapter$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    NewsListAdapter$1.onClick_aroundBody0((NewsListAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
