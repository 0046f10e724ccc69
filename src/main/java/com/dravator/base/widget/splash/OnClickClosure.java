/*
 * Holds the fragment, the clicked view and the join point built in PictureSplashFragment.onClick;
 * run unpacks that state array, calls onClickBody and returns null, as onClick is void.
 */
package com.dravator.base.widget.splash;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PictureSplashFragment.onClickBody((PictureSplashFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
