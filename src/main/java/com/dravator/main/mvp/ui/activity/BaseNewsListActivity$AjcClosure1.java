/*
 * Wraps a deferred call to BaseNewsListActivity.onItemClickBody so the throttle aspect can run it
 * or drop it; run unpacks the activity, adapter, view, boxed position and join point from the
 * state array.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseNewsListActivity$AjcClosure1 extends AroundClosure {
    public BaseNewsListActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseNewsListActivity.onItemClickBody((BaseNewsListActivity)state[0], (BaseQuickAdapter)state[1], (View)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
