/*
 * Turns a widget's clickEvent string into navigation. onClick builds a join point and passes a
 * closure over this listener and the view to the throttle aspect's throttleClick. The closure
 * calls onClickBody, which switches on the event to open search, the QR scanner or the channel
 * manager. The scanner and channel manager act only when the view's Context is MainActivity.
 */
package com.dravator.main.mvp.ui.widget.dynamic;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.main.mvp.ui.activity.ChannelManagerActivity;
import com.dravator.main.mvp.ui.fragment.DynamicFragment;
import com.dravator.xinhuasdk.qrcode.scan.QRCodeScanManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DynamicWidgetClickListener implements View.OnClickListener {

    /**
     * Built once in the static block and reused by every onClick to make that click's join point.
     * It stays null until the class initializes.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private String clickEvent;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes onClick's signature as a method-execution join point: its declaring class, one
        // View parameter named v, and a void return.
        Factory factory = new Factory("DynamicWidgetClickListener.java", DynamicWidgetClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dravator.main.mvp.ui.widget.dynamic.DynamicWidgetClickListener", "android.view.View", "v", "",
                        "void"), 33);
    }

    public DynamicWidgetClickListener(String clickEvent) {
        this.clickEvent = clickEvent;
    }

    static final void onClickBody(DynamicWidgetClickListener listener, View v, JoinPoint joinPoint) {
        Context context = v.getContext();
        // A null clickEvent is switched as the empty string, because switching on a null String
        // throws NullPointerException. Empty and unknown events fall to default and do nothing.
        switch (listener.clickEvent==null?"":listener.clickEvent) {
            case "search":
                SearchActivity.launchSelf(context);
                break;
            case "scan":
                listener.toScanCode(context);
                break;
            case "message_center":

                break;
            case "location":

                break;
            case "personal_center":

                break;
            case "openColumnEditPage":
                listener.toChannelManagerActivity(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // The order listener, view, join point must match the indices that
            // DynamicWidgetClickListener$AjcClosure1.run reads.
            Object[] state = {this, v, joinPoint};
            // the throttle aspect decides whether the click body runs
            aspect.throttleClick(new DynamicWidgetClickListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Acts only when the context is MainActivity. If the pager's current fragment is a
     * DynamicFragment, the scan is started from that fragment; otherwise it starts from the
     * activity. Both paths pass 1 to forResult.
     */
    private void toScanCode(Context context) {
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            Fragment fragment = mainActivity.getMainPagerAdapter().getCurrentFragment();
            if (fragment instanceof DynamicFragment) {
                QRCodeScanManager.Builder(fragment).openScan().forResult(1);
            } else {
                QRCodeScanManager.Builder(mainActivity).openScan().forResult(1);
            }
        }

    }

    /**
     * Opens the channel manager only when the context is MainActivity and its current page is a
     * DynamicFragment. It passes that fragment's current index and channel diff data. In every
     * other case the click does nothing.
     */
    private void toChannelManagerActivity(Context context) {
        if (context instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) context;
            Fragment fragment = mainActivity.getMainPagerAdapter().getCurrentFragment();
            if (fragment instanceof DynamicFragment) {
                DynamicFragment dynamicFragment = (DynamicFragment) fragment;
                ChannelManagerActivity.show(fragment, dynamicFragment.getCurrentIndex(), dynamicFragment.getChannelDiffData());
            }
        }

    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as is
     * without onClick declaring it. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
