/*
 * Carries the fragment, clicked view and join point captured in onClick, so ThrottleClickAspect
 * can run the real click body later.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhotoDetailFragment$AjcClosure1 extends AroundClosure {
    public PhotoDetailFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument is ignored and the captured state is used; null is returned because onClick
        // is void.
        Object[] state = this.state;
        PhotoDetailFragment.onClick_aroundBody0((PhotoDetailFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
