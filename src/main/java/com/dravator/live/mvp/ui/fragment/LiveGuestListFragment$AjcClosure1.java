/*
 * Wraps one intercepted LiveGuestListFragment item click so that ThrottleClickAspect can decide
 * whether to run it. run takes the state array built in LiveGuestListFragment.onItemClick and
 * passes its elements to onItemClick_aroundBody0.
 */
package com.dravator.live.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveGuestListFragment$AjcClosure1 extends AroundClosure {

    public LiveGuestListFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] temp) {
        // The layout is fixed by the caller: the fragment, the adapter, the view, the boxed
        // position and the join point. The temp argument is ignored.
        Object[] state = this.state;
        LiveGuestListFragment.onItemClick_aroundBody0((LiveGuestListFragment) state[0], (BaseQuickAdapter) state[1],
                (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
