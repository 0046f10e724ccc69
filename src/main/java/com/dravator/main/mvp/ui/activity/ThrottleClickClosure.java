/*
 * Packs the listener, the clicked view and the join point into the closure state, so that when the
 * throttle aspect runs the closure it calls ThrottleClickListener.onClickAround with them.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThrottleClickClosure extends AroundClosure {

    public ThrottleClickClosure( Object[] args ) {

        super(args);

    }

    @Override
    public Object run( Object[] args ) {

        Object[] state = this.state;

        ThrottleClickListener.onClickAround((ThrottleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;

    }

}
