/*
 * Carries one click through ThrottleClickAspect: it holds the activity, view and join point given
 * at construction and, when the aspect runs it, calls CUpdatePasswordActivity.onClickBody with
 * them.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the stored state, not the args passed to run, so onClick must build the array as
        // activity, view, join point.
        Object[] state = this.state;
        CUpdatePasswordActivity.onClickBody((CUpdatePasswordActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null because the wrapped click handler returns nothing.
        return null;
    }
}
