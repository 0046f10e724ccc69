/*
 * Starts a report row's video when the cover's start button is clicked, sending each click through
 * ThrottleClickAspect first. onClick builds a join point from the static part prepared when the
 * class is initialized. It wraps the listener, view and join point in a VideoStartClickClosure and
 * hands that to the aspect. The closure's run calls onClickBody, which asks the stored player to
 * start through startPlayLogicJudgeWifi; unlike the link listener, no FastClickUtil check is made.
 */
package com.dravator.live.mvp.ui.adapter;

import android.view.View;

import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VideoStartClickListener implements View.OnClickListener {

    /**
     * Set once by preClinit during class initialization; each onClick reuses it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final LiveReportListAdapter adapter;
    final CommonVideoPlayer videoPlayer;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("LiveReportListAdapter.java", VideoStartClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.adapter.VideoStartClickListener", "android.view.View", "v", "", "void"), 110);
    }

    VideoStartClickListener(LiveReportListAdapter adapter, CommonVideoPlayer videoPlayer) {
        this.adapter = adapter;
        this.videoPlayer = videoPlayer;
    }

    static final void onClickBody(VideoStartClickListener videoStartClickListener, View v, JoinPoint joinPoint) {
        // Uses the player captured in convertVideo rather than looking one up from the clicked
        // view.
        videoStartClickListener.videoPlayer.startPlayLogicJudgeWifi();
    }

    // The click body runs through ThrottleClickAspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.throttleClick(new VideoStartClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked exceptions raised by the aspect leave onClick even though the interface
            // method cannot declare them.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
