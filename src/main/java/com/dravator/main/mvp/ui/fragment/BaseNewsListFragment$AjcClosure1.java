/*
 * Runs a throttled item click once the AspectJ advice proceeds: the state array holds the
 * fragment, adapter, view, boxed position and join point, and run unpacks them in that order into
 * onItemClickBody.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseNewsListFragment$AjcClosure1 extends AroundClosure {
    public BaseNewsListFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts and indexes must match the state array built in
        // BaseNewsListFragment.onItemClick.
        BaseNewsListFragment.onItemClickBody((BaseNewsListFragment) state[0], (BaseQuickAdapter) state[1],
                (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        // Returns null because the wrapped click body returns nothing.
        return null;
    }
}
