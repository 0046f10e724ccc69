/*
 * Carries the click state through ThrottleClickAspect and, when run, calls
 * CLoginActivity.onMyClickBody with that state.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CLoginActivity$AjcClosure1 extends AroundClosure {
    public CLoginActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state indexes follow the array built in onMyClick: activity, clicked view, join
        // point.
        CLoginActivity.onMyClickBody((CLoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
