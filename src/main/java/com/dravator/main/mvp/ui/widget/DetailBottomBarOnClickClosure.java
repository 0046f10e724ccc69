/*
 * Carries the clicked DetailBottomBar, its view and the join point as AroundClosure state; run
 * ignores its own argument array, calls onClickAroundBody with that stored state and returns null.
 */
package com.dravator.main.mvp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailBottomBarOnClickClosure extends AroundClosure {
    public DetailBottomBarOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DetailBottomBar.onClickAroundBody((DetailBottomBar) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
