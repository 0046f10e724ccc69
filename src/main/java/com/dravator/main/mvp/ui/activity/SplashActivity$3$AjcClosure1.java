/*
 * Closure the click-throttling aspect runs to perform the real click: it unpacks the listener,
 * clicked view and join point that SplashActivity$3.onClick stored, in that order, and calls
 * onClickBody.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashActivity$3$AjcClosure1 extends AroundClosure {
    
        public SplashActivity$3$AjcClosure1(Object[] varargs) {
            super(varargs);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = (Object []) this.state;

            SplashActivity$3.onClickBody((SplashActivity$3)state [0], (View)state [1], (JoinPoint)state [2]);
            return null;
        }
    
}
