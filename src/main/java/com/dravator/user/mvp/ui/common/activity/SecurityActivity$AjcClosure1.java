/*
 * Closure that ThrottleClickAspect runs when it lets a click go ahead; run ignores its arguments
 * and replays the stored activity, view and join point into SecurityActivity's click body.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecurityActivity$AjcClosure1 extends AroundClosure {
   public SecurityActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SecurityActivity.onClick_aroundBody0((SecurityActivity) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
   }
}
