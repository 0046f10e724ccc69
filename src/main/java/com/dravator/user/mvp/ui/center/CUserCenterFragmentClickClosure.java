/*
 * Carries a header click's fragment, view and join point so that ThrottleClickAspect can later run
 * CUserCenterFragment.onClickAroundBody with them.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CUserCenterFragmentClickClosure extends AroundClosure {
  public CUserCenterFragmentClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Reads the state stored at construction rather than the args parameter, and returns null
    // because the click body returns nothing.
    Object[] state = this.state;
    CUserCenterFragment.onClickAroundBody((CUserCenterFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
