/*
 * Sends each click on the cover play button through ThrottleClickAspect. onClick builds a join
 * point from the static part prepared when the class loads, wraps the listener, view and join
 * point in a ThrottleClickClosure, and hands that closure to the aspect. The aspect may then run
 * onClickAround, which starts playback on the owning activity's player. Any Throwable from this
 * path is rethrown unchanged.
 */
package com.dravator.main.mvp.ui.activity;

import android.view.View;

import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 封面播放按钮的点击监听，点击经 ThrottleClickAspect 节流后再开始播放
class ThrottleClickListener implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart throttleJoinPoint = null;  // 切面的静态连接点，在静态代码块中初始化

    final VideoDetailActivity activity;  // 所属的VideoDetailActivity

    static {
        initJoinPoints();  // 在静态代码块里初始化静态连接点
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VideoDetailActivity.java", ThrottleClickListener.class);
        // 切面类型为method-execution，签名为 onClick(View)
        throttleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.activity.VideoDetailActivity$1", "android.view.View", "v", "", "void"), 218);
    }

    ThrottleClickListener(VideoDetailActivity v) {
        activity = v;
    }

    @Override
    public void onClick(View v) {
        try {
            // Needs the static part set by the static initializer; makeJP binds it to this
            // listener as this and target, with the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(throttleJoinPoint, this, this, v); // 根据此时的调用创建JoinPoint对象
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The slot order matters: ThrottleClickClosure.run casts slot 0 to the listener, slot
            // 1 to View and slot 2 to JoinPoint.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = v;
            state[2] = joinPoint;
            ThrottleClickClosure closure = new ThrottleClickClosure(state);
            aspect.throttleClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable without wrapping it, so onClick does not
            // need to declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }


    // 原 onClick 的方法体，由切面决定是否执行
    static final void onClickAround(ThrottleClickListener that, View v, JoinPoint joinPoint) {
        // Reads videoPlayer through the activity reference, so the view binding must have assigned
        // it before any click.
        that.activity.videoPlayer.startPlayLogicJudgeWifi();
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


}
