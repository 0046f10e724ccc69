package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BackClickListener's click body when the aspect proceeds.
 */
public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order must match the args array built in BackClickListener.onClick.
        Object[] state = (Object[])this.state;
        BackClickListener listener = (BackClickListener)state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint)state[2];
        BackClickListener.onClick_aroundBody0(listener, view, point);
        return null;
    }
}
