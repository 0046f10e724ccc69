/*
 * Holds the listener, the view and the join point of one click, and run passes those three back
 * into the listener's real click body, then returns null.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchVoiceBoard$2$AjcClosure1 extends AroundClosure {
    public SearchVoiceBoard$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchVoiceBoard$2.onClick_aroundBody0((SearchVoiceBoard$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
