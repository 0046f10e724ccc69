/*
 * Carries a back-click listener, its view and join point, and when the aspect proceeds, unpacks
 * them in that order to call BackClickListener.handleClick.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
  public BackClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    BackClickListener.handleClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
