/*
 * Keeps one Callback per class in a map. The success page is added first at index 0 and stays a
 * child, while at most one other page view sits on top of it at a time. showCallback switches
 * pages on the main thread, posting the switch when called from another thread, and records which
 * class is current. Other pages are inflated lazily, the first time they are shown or passed to
 * setCallBack.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the place of the target view and holds it (the success page) plus the other pages. The
 * content stays laid out (invisible) while another page covers it.
 */
public class LoadLayout extends FrameLayout {

    private static final String TAG = "LoadLayout";

    /**
     * Keyed by the exact runtime class: a second template of the same class replaces the first,
     * and showCallback must be given that exact class, not a superclass.
     */
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new HashMap<>();
    private final Callback.OnReloadListener mOnReloadListener;
    /**
     * Updated only when showCallbackView runs, so after a posted switch it still names the old
     * page until the post runs.
     */
    private Class<? extends Callback> mCurrentCallback;
    private View mCurrentPageView;
    private View mSuccessView;

    public LoadLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadLayout(@NonNull Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.mOnReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback successCallback) {
        mCallbacks.put(SuccessCallback.class, successCallback);
        mSuccessView = successCallback.getRootView();
        // Index 0 keeps the content below every page added later.
        addView(mSuccessView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCurrentCallback = SuccessCallback.class;
    }

    void setupCallback(Callback template) {
        // Each layout works on its own copy with this layout's context, so the template never gets
        // a view of its own.
        Callback callback = template.copyFor(getContext(), mOnReloadListener);
        mCallbacks.put(callback.getClass(), callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return mCurrentCallback;
    }

    /**
     * Shows the page of this class; classes that were not registered are ignored.
     */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (!mCallbacks.containsKey(callbackClass)) {
            Log.w(TAG, "No page registered for " + callbackClass);
            return;
        }
        // Views must change on the main thread. From another thread the switch is posted and
        // happens later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(callbackClass);
        } else {
            post(() -> showCallbackView(callbackClass));
        }
    }

    /**
     * Passes the page view of this class (inflated if needed) to the transport.
     */
    public void setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        if (transport == null) {
            return;
        }
        Callback callback = mCallbacks.get(callbackClass);
        if (callback == null) {
            Log.w(TAG, "No page registered for " + callbackClass);
            return;
        }
        transport.order(getContext(), callback.getRootView());
    }

    private void showCallbackView(Class<? extends Callback> callbackClass) {
        // Removes the previous overlay first, so switching between two non-success pages never
        // stacks them.
        if (mCurrentPageView != null) {
            removeView(mCurrentPageView);
            mCurrentPageView = null;
        }
        if (callbackClass == SuccessCallback.class) {
            if (mSuccessView != null) {
                mSuccessView.setVisibility(VISIBLE);
            }
        } else {
            if (mSuccessView != null) {
                mSuccessView.setVisibility(INVISIBLE);
            }
            // The copy caches its view, so the same instance comes back each time. Detaching it
            // from any old parent first keeps addView from throwing IllegalStateException.
            View pageView = mCallbacks.get(callbackClass).getRootView();
            ViewGroup oldParent = (ViewGroup) pageView.getParent();
            if (oldParent != null) {
                oldParent.removeView(pageView);
            }
            addView(pageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCurrentPageView = pageView;
        }
        mCurrentCallback = callbackClass;
    }
}
