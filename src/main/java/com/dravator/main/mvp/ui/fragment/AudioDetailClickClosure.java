/*
 * Carries the fragment, clicked view and join point through ThrottleClickAspect so that, when the
 * aspect runs it, the click reaches AudioDetailFragment.onClickBody.
 */
package com.dravator.main.mvp.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioDetailClickClosure extends AroundClosure {
	public AudioDetailClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The args passed to run are ignored; the values come from the state array given to the
		// constructor, in the fixed order fragment, view, join point, which onClick must build the
		// same way or these casts fail.
		Object[] state = (Object[]) this.state;
		
		AudioDetailFragment.onClickBody((AudioDetailFragment) state[0], (View) state[1], (JoinPoint) state[2]);
		// onClickBody is void, so the aspect always gets null back.
		return null;
	}
}
