/*
 * Handles the next-track button without acting directly. onClick builds a join point from the
 * static part set up in the class initializer and wraps the listener, view and join point in a
 * NextClickClosure. It then passes that closure to ThrottleClickAspect.throttleClick. The action,
 * SpeechSynthesizerManage.next(), sits in handleClick and is reached only through the closure's
 * run.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NextClickListener implements View.OnClickListener {
    final LockActivity activity;

    NextClickListener(LockActivity activity) {
        this.activity = activity;
    }

    static final void handleClick(NextClickListener this_, android.view.View v, JoinPoint joinPoint
    ) {
        SpeechSynthesizerManage.instance().next();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint linkClosure =  Factory.makeJP(joinPoint ,this,this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] closureArgs = new Object[]{this,view, linkClosure};
            // handleClick runs only if the aspect invokes this closure; 69648 is passed to
            // linkClosureAndJoinPoint unchanged.
            aspect.throttleClick((new NextClickClosure(closureArgs)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable, checked or not, unchanged: the cast to T is erased, so the declared
     * RuntimeException is never returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static initializer sets this before any instance exists, so onClick never reads null.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LockActivity.java", NextClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.intelligentspeech.speechSynthesizer.LockActivity$3", "android.view.View", "v", "", "void"), 55);
    }
}
