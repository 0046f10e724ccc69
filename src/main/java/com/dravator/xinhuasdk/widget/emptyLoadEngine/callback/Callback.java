package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.content.Context;
import android.view.View;

/**
 * One page of the empty-page engine (loading, no data, error...). A subclass names its layout in
 * onCreateView and may fill it in onViewCreate.
 * <p>
 * The instances given to LoadSir are templates: every LoadService works on its own copy (made with
 * clone(), so subclass fields carry over), whose view is inflated on first use. A tap on the page
 * calls the OnReloadListener of its LoadService unless onReloadEvent handles it.
 */
public abstract class Callback implements Cloneable {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    protected Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /**
     * The layout of the page.
     */
    protected abstract int onCreateView();

    /**
     * Called once after the layout was inflated.
     */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Return true to handle a tap on the page yourself; false passes it to the reload listener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The page view, inflated (and passed to onViewCreate) on the first call.
     */
    public View getRootView() {
        if (rootView == null) {
            int layoutId = onCreateView();
            if (layoutId == 0 || context == null) {
                throw new IllegalStateException(getClass().getName() + " has no layout or is not attached to a LoadService");
            }
            rootView = View.inflate(context, layoutId, null);
            final View view = rootView;
            view.setOnClickListener(v -> {
                if (onReloadEvent(context, view)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, view);
        }
        return rootView;
    }

    /**
     * A fresh copy of this template for one LoadService, without a view yet.
     */
    public Callback copyFor(Context context, OnReloadListener onReloadListener) {
        try {
            Callback copy = (Callback) super.clone();
            copy.rootView = null;
            copy.context = context;
            copy.onReloadListener = onReloadListener;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
