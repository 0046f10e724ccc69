/*
 * Sends each click through AspectJ around-advice. The static initializer builds the join-point
 * descriptor once. Each onClick then makes a join point, packs the listener, view and join point
 * into SearchVoiceBoard$2$AjcClosure1, and passes the linked closure to throttleClick. The
 * dismissal itself is in onClick_aroundBody0, which the closure's run method calls.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//关闭语音面板，点击经 ThrottleClickAspect 防重复处理
class SearchVoiceBoard$2 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by the join points of all clicks.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SearchVoiceBoard board;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("SearchVoiceBoard.java", SearchVoiceBoard$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.dravator.intelligentspeech.aWordRecognize.view.SearchVoiceBoard$2", "android.view.View", "v", "",
                "void"), 194);
    }

    SearchVoiceBoard$2(SearchVoiceBoard board) {
        this.board = board;
    }

    static final void onClick_aroundBody0(SearchVoiceBoard$2 listener, View v, JoinPoint point) {
        listener.board.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.throttleClick(new SearchVoiceBoard$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the advice throws, checked or not, is rethrown unchanged, because onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause. The
     * RuntimeException return type exists only so callers can write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
