/*
 * Wraps a back-button click so an aspect can decide when to run it. The aspect's run call unpacks
 * the saved listener, view and join point and passes them to BackClickListener.handleClick.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickListenerClosure extends AroundClosure {
    public BackClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the listener, view and join point in that order, or the casts
        // below throw ClassCastException. The args parameter is ignored.
        Object[] state = (Object[]) this.state;
        BackClickListener.handleClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
