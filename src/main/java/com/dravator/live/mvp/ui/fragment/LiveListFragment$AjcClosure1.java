/*
 * Holds the captured arguments of one LiveListFragment.onItemClick call, so the throttle-click
 * aspect can later run the real click body through run.
 */
package com.dravator.live.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveListFragment$AjcClosure1 extends AroundClosure {
    public LiveListFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots follow the order built in onItemClick: fragment, adapter, view, boxed
        // position, join point.
        LiveListFragment.onItemClick_aroundBody0((LiveListFragment) state[0], (BaseQuickAdapter) state[1],
                (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
