/*
 * Wraps CommentActivity's click body as an AspectJ around-closure so that ThrottleClickAspect
 * decides whether it runs.
 */
package com.dravator.base.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentActivity$AjcClosure1 extends AroundClosure {

    public CommentActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is activity, view, join point, as packed in CommentActivity.onClick;
        // args is ignored.
        Object[] state = this.state;
        CommentActivity.handleClick(((CommentActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
