/*
 * The back button listener for MyCommentListActivity, with each click routed through
 * ThrottleClickAspect. onClick packs this listener, the view and a join point into an
 * MyCommentListActivity$1$AjcClosure1 and gives it to throttleClick. The activity is finished only
 * if the aspect runs that closure, which reaches onClickBody.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyCommentListActivity$1 implements View.OnClickListener {
    /**
     * Describes the onClick method signature; it is built once when the class loads and shared by
     * every click.
     */
    private static JoinPoint.StaticPart joinPointStatic = null;
    final MyCommentListActivity activity;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("MyCommentListActivity.java", MyCommentListActivity$1.class);
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.activity.MyCommentListActivity$1", "android.view.View", "v", "", "void"), 37);
    }

    MyCommentListActivity$1(MyCommentListActivity myCommentListActivity) {
        this.activity = myCommentListActivity;
    }

    /**
     * The real click body, which finishes the owning activity. It runs only when called from the
     * closure.
     */
    static final void onClickBody(MyCommentListActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        try {
            // A fresh join point is made on each click. It carries this listener as both the
            // current object and the target, with the clicked view as its argument.
            JoinPoint makeJP = Factory.makeJP(joinPointStatic, this, this, v);
            Object[] state = {this, v, makeJP};
            ThrottleClickAspect.aspectOf().throttleClick(new MyCommentListActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the closure threw, unchanged, even though onClick
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
