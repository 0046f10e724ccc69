/*
 * Wraps the fragment, the clicked view and the join point as an AspectJ around-closure, so that
 * the throttle aspect can run the real click handling when it proceeds.
 */
package com.dravator.base.widget.web.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
  public ClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Reads state by position, so the order must match the array built in onClick.
    HBaseX5WebViewPreLoadFragment.handleClick((HBaseX5WebViewPreLoadFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
