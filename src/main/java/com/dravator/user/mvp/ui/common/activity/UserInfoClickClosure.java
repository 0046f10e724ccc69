/*
 * Lets the throttle aspect run the click body later, unpacking the activity, the view and the join
 * point from its state array.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserInfoClickClosure extends AroundClosure {
    public UserInfoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The order matches the array that onClick builds.
        Object[] state = (Object[])this.state;
        UserInfoActivity activity = (UserInfoActivity)state[0];
        View view = (View) state[1];
        JoinPoint point = (JoinPoint)state[2];
        UserInfoActivity.onClick_aroundBody0(activity, view, point);
        return null;
    }
}
