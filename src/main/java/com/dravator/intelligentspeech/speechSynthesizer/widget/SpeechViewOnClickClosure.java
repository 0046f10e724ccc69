/*
 * Around-closure carrying the view, the clicked View and the join point in its state array; run
 * ignores its args, calls SpeechView.onClickAroundBody with that state, and returns null.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeechViewOnClickClosure extends AroundClosure {
    public SpeechViewOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SpeechView.onClickAroundBody((SpeechView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
