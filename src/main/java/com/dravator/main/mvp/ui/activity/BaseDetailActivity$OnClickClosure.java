/*
 * Wraps the click state array as an around-closure, so the throttling advice can later run the
 * real click handling by unpacking the activity, the view and the join point.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseDetailActivity$OnClickClosure extends AroundClosure {
    public BaseDetailActivity$OnClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        BaseDetailActivity.onClickBody((BaseDetailActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
