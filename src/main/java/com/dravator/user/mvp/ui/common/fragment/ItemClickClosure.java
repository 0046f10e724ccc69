/*
 * Holds the arguments of one list tap so that run can later unpack them and pass them to
 * ReportNewsFragment.doOnItemClick.
 */
package com.dravator.user.mvp.ui.common.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are read by index, so their order (fragment, adapter, view, boxed position,
        // join point) must match the array built in ReportNewsFragment.onItemClick.
        Object[] state = (Object[])this.state;
        ReportNewsFragment target = (ReportNewsFragment)state[0];
        BaseQuickAdapter adapter = (BaseQuickAdapter)state[1];
        View view = (View)state[2];
        int position = Conversions.intValue(state[3]);
        JoinPoint joinPoint = (JoinPoint)state[4];
        ReportNewsFragment.doOnItemClick(target, adapter, view, position, joinPoint);
        return null;
    }
}
