/*
 * Carries the arguments of one item click in a state array so the throttle aspect can later run,
 * or skip, the fragment's click body.
 */
package com.dravator.base.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseRecyclerViewFragment$AjcClosure1 extends AroundClosure {
    public BaseRecyclerViewFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] paramArrayOfObject) {
        Object[] state = this.state;
        // Slot order must match the array built in onItemClick; slot 3 holds a boxed int that is
        // unboxed here.
        BaseRecyclerViewFragment.onItemClick_aroundBody0((BaseRecyclerViewFragment)state[0],(BaseQuickAdapter)state[(1)],(View)state[(2)],((Conversions.intValue(state[(3)]))),(JoinPoint) state[(4)]);
        return null;
    }
}
