/*
 * Runs the child-channel tap body for ThrottleClickAspect. run ignores its argument and unpacks
 * the state array captured in ChildChannelItemClickListener.onItemClick, so that array's element
 * order must match these casts.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SmallVideoNewsListFragmentChildItemClickClosure extends AroundClosure {

    public SmallVideoNewsListFragmentChildItemClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SmallVideoNewsListFragment.ChildChannelItemClickListener.onItemClick_aroundBody0(
                (SmallVideoNewsListFragment.ChildChannelItemClickListener) state[0],
                (BaseQuickAdapter) state[1],
                (View) state[2],
                Conversions.intValue(state[3]),
                (JoinPoint) state[4]);
        // Returns null because the wrapped body returns nothing.
        return null;
    }
}
