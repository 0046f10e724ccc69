/*
 * Wraps one back-button click so the click aspect can decide when to run it. run reads the state
 * array built in MyCommentListActivity$1.onClick and passes its elements to onClickBody.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCommentListActivity$1$AjcClosure1 extends AroundClosure {
    public MyCommentListActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order (listener, view, join point) must match the array built in onClick, or
        // the casts below fail.
        Object[] state = this.state;
        MyCommentListActivity$1.onClickBody((MyCommentListActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
