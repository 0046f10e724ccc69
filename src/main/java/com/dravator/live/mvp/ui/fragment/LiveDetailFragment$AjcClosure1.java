/*
 * Closure given to ThrottleClickAspect for fragment clicks; its run method unpacks the fragment,
 * clicked view and join point and calls onClick_aroundBody0.
 */
package com.dravator.live.mvp.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveDetailFragment$AjcClosure1 extends AroundClosure {
    public LiveDetailFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the state array in the order LiveDetailFragment.onClick builds it.
        LiveDetailFragment.onClick_aroundBody0((LiveDetailFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
