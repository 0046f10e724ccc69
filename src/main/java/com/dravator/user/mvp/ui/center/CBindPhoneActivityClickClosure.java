/*
 * Carries the activity, clicked view and join point built in myClick, and when the throttle aspect
 * proceeds, passes them in that order to handleClick.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CBindPhoneActivityClickClosure extends AroundClosure{
    public CBindPhoneActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] outerState) {
        Object[] state = this.state;
        CBindPhoneActivity.handleClick((CBindPhoneActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
