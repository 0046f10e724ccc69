/*
 * Wraps a ModifyPasswordActivity click so ThrottleClickAspect can decide whether to run it. run
 * unpacks the saved activity, view and join point and calls onClickBody.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyPasswordActivityClickClosure extends AroundClosure {
    public ModifyPasswordActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The array order set in onClick must match these casts. The args parameter is ignored.
        Object[] state = (Object[]) this.state;
        ModifyPasswordActivity.onClickBody((ModifyPasswordActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
