/*
 * Wraps one pending click as an AspectJ around-closure: run unpacks the activity, the clicked view
 * and the join point from state, in that order, and calls the click body.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyPhoneActivity$AjcClosure1 extends AroundClosure {
    public ModifyPhoneActivity$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] state = this.state;
        ModifyPhoneActivity.onViewClicked_aroundBody0((ModifyPhoneActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
