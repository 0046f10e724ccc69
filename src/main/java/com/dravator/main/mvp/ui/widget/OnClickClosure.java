/*
 * Carries the state array that SpeechFloatView.onClick builds and, when run, hands its three slots
 * to SpeechFloatView.onClickBody.
 */
package com.dravator.main.mvp.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {

        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored, and the slot order must match the array built in
        // SpeechFloatView.onClick.
        Object[] state = this.state;
        SpeechFloatView.onClickBody((SpeechFloatView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
