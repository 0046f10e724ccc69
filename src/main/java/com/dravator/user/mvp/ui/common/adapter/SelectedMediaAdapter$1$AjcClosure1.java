/*
 * Wraps the delete click of SelectedMediaAdapter$1 as an AspectJ around closure, so the throttle
 * aspect controls when the delete body runs.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectedMediaAdapter$1$AjcClosure1 extends AroundClosure {
    public SelectedMediaAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores its argument and unpacks the listener, view and join point from the state array, in
     * the order onClick stored them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectedMediaAdapter$1.onClickBody((SelectedMediaAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
