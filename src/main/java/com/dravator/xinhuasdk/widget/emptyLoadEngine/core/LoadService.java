/*
 * Wraps one target, either a View or the first child under an Activity's android.R.id.content, in
 * a LoadLayout that switches between the target itself as the success page and the builder's other
 * pages. The constructor does all the wiring once. Every public method after it forwards to that
 * LoadLayout.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.SuccessCallback;

/**
 * The pages of one target. Registering puts a LoadLayout where the target was in its parent (same
 * index and layout params) with the target inside, then shows the default page.
 */
public class LoadService {

    private final LoadLayout mLoadLayout;

    /**
     * @param target a View, or an Activity (its content view is used)
     */
    LoadService(Object target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        // For an Activity, the view that gets wrapped is the first child under
        // android.R.id.content, not the content frame itself.
        View content;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            content = contentParent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("The target must be a View or an Activity, not " + target);
        }
        Context context = content.getContext();
        // A target with no parent is not swapped, so getLoadLayout() stays outside any hierarchy
        // until the caller adds it.
        ViewGroup parent = (ViewGroup) content.getParent();
        mLoadLayout = new LoadLayout(context, onReloadListener);
        if (parent != null) {
            // Removing before adding keeps the index valid. For example, a target at index 2 of 4
            // children is removed, leaving 3, and the LoadLayout is inserted back at 2 with the
            // target's layout params, so the parent sees the same slot.
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mLoadLayout, index, params);
        }
        // The target view itself is handed over as the success page's view instead of being
        // inflated from a layout.
        mLoadLayout.setupSuccessLayout(new SuccessCallback(content, context, onReloadListener));
        for (Callback callback : builder.getCallbacks()) {
            mLoadLayout.setupCallback(callback);
        }
        // With no default, or with SuccessCallback as the default, nothing is switched here. Any
        // other default, such as ProgressCallback, is shown straight away.
        Class<? extends Callback> defaultCallback = builder.getDefaultCallback();
        if (defaultCallback != null && defaultCallback != SuccessCallback.class) {
            mLoadLayout.showCallback(defaultCallback);
        }
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return mLoadLayout.getCurrentCallback();
    }

    public void showSuccess() {
        mLoadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        mLoadLayout.showCallback(callbackClass);
    }

    /**
     * Returns this so a page can be adjusted and shown in one chain, e.g. setCallBack(X.class,
     * t).showCallback(X.class).
     */
    public LoadService setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        mLoadLayout.setCallBack(callbackClass, transport);
        return this;
    }
}
