/*
 * Carries one intercepted MediaFragment item click so that ThrottleClickAspect can run it later.
 * The state array holds the fragment, adapter, view, boxed position and join point, and run
 * unpacks them into handleItemClick.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MediaFragment$AjcClosure1 extends AroundClosure {

    public MediaFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MediaFragment target = (MediaFragment) state[0];
        JoinPoint point = (JoinPoint) state[4];
        BaseQuickAdapter adapter = (BaseQuickAdapter) state[1];
        View view = (View) state[2];
        // Slot order must match the array built in MediaFragment.onItemClick; the position arrives
        // boxed in slot 3 and is unboxed here.
        int position = Conversions.intValue(state[3]);

        target.handleItemClick(adapter, view, position, point);
        return null;
    }
}
