/*
 * Holds a link click's listener, view and join point as closure state; when ThrottleClickAspect
 * proceeds, run unpacks them in that order and calls LinkClickListener.onClickBody.
 */
package com.dravator.live.mvp.ui.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LinkClickClosure extends AroundClosure {
    public LinkClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LinkClickListener.onClickBody((LinkClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
