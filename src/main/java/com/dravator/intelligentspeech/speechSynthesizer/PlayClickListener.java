/*
 * Handles the play/pause button. onClick builds a join point from the static part prepared in the
 * class initializer and wraps the listener, view and join point in a PlayClickClosure. It then
 * hands that closure to ThrottleClickAspect.throttleClick. The toggle lives in handleClick and is
 * reached only through the closure's run.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayClickListener implements View.OnClickListener {
    final LockActivity activity;

    PlayClickListener(LockActivity activity) {
        this.activity = activity;
    }

    //256：暂停，16：播放中
    static final void handleClick(PlayClickListener this_, android.view.View v, JoinPoint joinPoint
    ) {
        // Any status other than 256 or 16, such as 4096, makes the click do nothing.
        int status = SpeechSynthesizerManage.instance().getPlayStatus();
        if (status == 256){
            SpeechSynthesizerManage.instance().resume();
        } else if (status == 16){
            SpeechSynthesizerManage.instance().pause();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint linkClosure =  Factory.makeJP(joinPoint ,this,this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] closureArgs = new Object[]{this,view, linkClosure};
            // handleClick runs only if the aspect invokes this closure; 69648 is passed to
            // linkClosureAndJoinPoint unchanged.
            aspect.throttleClick((new PlayClickClosure(closureArgs)).linkClosureAndJoinPoint(69648));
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
        Factory factory = new Factory("LockActivity.java", PlayClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.intelligentspeech.speechSynthesizer.LockActivity$2", "android.view.View", "v", "", "void"), 44);
    }
}
