/*
 * Wraps one CommentDialog click for an AspectJ around-advice: the state array holds the dialog,
 * the clicked view and the join point, and run passes them to CommentDialog.onClickBody.
 */
package com.dravator.base.widget.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommentDialog.onClickBody((CommentDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
