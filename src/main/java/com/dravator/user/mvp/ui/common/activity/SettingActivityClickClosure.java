/*
 * Closure that ThrottleClickAspect runs to do SettingActivity's click work; its state holds the
 * activity, the view and the join point, which it passes to onClickAroundBody0.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingActivityClickClosure extends AroundClosure {
    public SettingActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the args array built in SettingActivity.onClick: activity,
        // then view, then join point.
        SettingActivity.onClickAroundBody0((SettingActivity)state[0],(View) state[1],(JoinPoint) state[2]);
        return null;
    }
}
