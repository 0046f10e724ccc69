/*
 * Holds the activity, clicked view and join point passed from FindPasswordActivity.onClick. When
 * ThrottleClickAspect proceeds, it casts them back in that order to call onClick_aroundBody0.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindPasswordClickClosure extends AroundClosure {
  public FindPasswordClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    FindPasswordActivity.onClick_aroundBody0((FindPasswordActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
