/*
 * Opens a report's appended link in a web page when the link text is clicked, sending each click
 * through ThrottleClickAspect first. onClick builds a join point from the static part prepared in
 * the class initializer. It packs the listener, view and join point into a LinkClickClosure and
 * hands that to the aspect. The closure's run calls onClickBody, which drops clicks that
 * FastClickUtil reports as too fast and otherwise opens the stored URL with the adapter's context.
 */
package com.dravator.live.mvp.ui.adapter;

import android.view.View;

import com.dravator.base.util.FastClickUtil;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.center.aspect.ThrottleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LinkClickListener implements View.OnClickListener {

    /**
     * Set once by preClinit during class initialization, before any onClick can run; every click
     * reuses it to build its join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final LiveReportListAdapter adapter;
    final String linkUrl;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("LiveReportListAdapter.java", LinkClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dravator.live.mvp.ui.adapter.LinkClickListener", "android.view.View", "v", "", "void"), 256);
    }

    LinkClickListener(LiveReportListAdapter adapter, String linkUrl) {
        this.adapter = adapter;
        this.linkUrl = linkUrl;
    }

    /**
     * The aspect reaches this through the closure, not directly from onClick, so its checks run
     * before the page opens.
     */
    static final void onClickBody(LinkClickListener linkClickListener, View v, JoinPoint joinPoint) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        WebLinkSkip.newBuilder(linkClickListener.adapter.getContext()).webUrl(linkClickListener.linkUrl).builder().toPage();
    }

    // The click body runs through ThrottleClickAspect
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.throttleClick(new LinkClickClosure(args).linkClosureAndJoinPoint(69648));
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
