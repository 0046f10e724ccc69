/*
 * Runs a deferred click. The state array holds the listener, the view and the join point, in that
 * order. run unpacks them and calls onClickBody, so whoever holds this closure decides whether the
 * click body executes.
 */
package com.dravator.main.mvp.ui.widget.dynamic;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DynamicWidgetClickListener$AjcClosure1 extends AroundClosure {

    public DynamicWidgetClickListener$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DynamicWidgetClickListener target = (DynamicWidgetClickListener) this.state[0];
        View v = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];

        DynamicWidgetClickListener.onClickBody(target, v, joinPoint);
        
        return null;
    }
}
