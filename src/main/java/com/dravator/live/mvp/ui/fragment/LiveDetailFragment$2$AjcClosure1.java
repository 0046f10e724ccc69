/*
 * Closure handed to ThrottleClickAspect for list-item clicks; when the aspect runs it, it unpacks
 * the saved listener, adapter, view, position and join point and calls the real click body.
 */
package com.dravator.live.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveDetailFragment$2$AjcClosure1 extends AroundClosure {
    public LiveDetailFragment$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in LiveDetailFragment$2.onItemClick:
        // listener, adapter, view, boxed position, join point.
        LiveDetailFragment$2.onItemClick_aroundBody0((LiveDetailFragment$2) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
