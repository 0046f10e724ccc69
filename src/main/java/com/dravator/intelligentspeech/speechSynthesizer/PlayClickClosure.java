/*
 * Runs the play/pause click: run unpacks the listener, view and join point stored by the
 * constructor and passes them to PlayClickListener.handleClick.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayClickClosure extends AroundClosure {

    public PlayClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PlayClickListener.handleClick((PlayClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
