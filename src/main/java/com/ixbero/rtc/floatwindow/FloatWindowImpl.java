package com.ixbero.rtc.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The window behind {@link FloatWindow}: the view is added to the WindowManager while visible and
 * removed while hidden, so a hidden window takes no touches. It follows the app's activities:
 * each resumed activity shows or hides it by the filter, and without desktop show it hides when
 * no activity of the app is started. A window built with a filter shows itself, without a call to
 * show, on the activities its filter allows.
 */
class FloatWindowImpl implements IFloatWindow, Application.ActivityLifecycleCallbacks {

    private final FloatWindow.Builder builder;
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final Set<Activity> startedActivities = new HashSet<>();

    /**
     * The activity in front, or null when unknown (it resumed before this window was built).
     */
    private Class<?> resumedActivity;
    private boolean added;
    private boolean showRequested;
    private boolean permissionPending;
    private boolean permissionNotified;
    private boolean dismissed;

    FloatWindowImpl(FloatWindow.Builder builder) {
        this.builder = builder;
        this.context = builder.context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.params = new WindowManager.LayoutParams();
        params.type = overlayType();
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and the soft keyboard stay with the activity; no limits, so the
        // window may be moved partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        showRequested = builder.filterActivities != null;
        if (builder.moveType == FloatWindow.MOVE_TYPE_FREE) {
            builder.view.setOnTouchListener(new DragTouchListener());
        }
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @SuppressWarnings("deprecation")
    private static int overlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }

    @Override
    public void show() {
        if (dismissed) {
            return;
        }
        showRequested = true;
        if (!FloatPermissionUtil.hasPermission(context)) {
            requestPermission();
            return;
        }
        notifyPermissionSuccess();
        if (isShownOn(resumedActivity)) {
            attach();
        }
    }

    @Override
    public void hide() {
        showRequested = false;
        detach();
    }

    @Override
    public void forceHide() {
        showRequested = false;
        permissionPending = false;
        detach();
    }

    @Override
    public View getView() {
        return builder.view;
    }

    @Override
    public int getX() {
        return params.x;
    }

    @Override
    public int getY() {
        return params.y;
    }

    @Override
    public void updateX(int x) {
        params.x = x;
        relayout();
    }

    @Override
    public void updateY(int y) {
        params.y = y;
        relayout();
    }

    private void updateXY(int x, int y) {
        params.x = x;
        params.y = y;
        relayout();
    }

    private void relayout() {
        if (added) {
            try {
                windowManager.updateViewLayout(builder.view, params);
            } catch (RuntimeException e) {
                LogUtil.e("update float window failed: " + e.getMessage());
            }
        }
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onPositionUpdate(params.x, params.y);
        }
    }

    /**
     * Removes the window for good; called by {@link FloatWindow#destroy(String)}.
     */
    void dismiss() {
        if (dismissed) {
            return;
        }
        showRequested = false;
        permissionPending = false;
        detach();
        dismissed = true;
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(this);
        }
        startedActivities.clear();
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onDismiss();
        }
    }

    private void attach() {
        if (added || dismissed) {
            return;
        }
        View view = builder.view;
        ViewParent parent = view.getParent();
        if (parent != null) {
            LogUtil.e("float window view already has a parent");
            return;
        }
        try {
            windowManager.addView(view, params);
        } catch (RuntimeException e) {
            LogUtil.e("show float window failed: " + e.getMessage());
            return;
        }
        added = true;
        LogUtil.d("float window shown");
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onShow();
        }
    }

    private void detach() {
        if (!added) {
            return;
        }
        try {
            windowManager.removeView(builder.view);
        } catch (RuntimeException e) {
            LogUtil.e("hide float window failed: " + e.getMessage());
        }
        added = false;
        LogUtil.d("float window hidden");
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onHide();
        }
    }

    /**
     * Opens the overlay permission page; the answer is read when an activity of the app resumes.
     */
    private void requestPermission() {
        if (permissionPending) {
            return;
        }
        permissionPending = true;
        if (!FloatPermissionUtil.openPermissionSetting(context)) {
            permissionPending = false;
            if (builder.permissionListener != null) {
                builder.permissionListener.onFail();
            }
        }
    }

    private void notifyPermissionSuccess() {
        if (!permissionNotified) {
            permissionNotified = true;
            if (builder.permissionListener != null) {
                builder.permissionListener.onSuccess();
            }
        }
    }

    /**
     * Whether the window belongs on this activity by the filter; an unknown activity (null) counts
     * as one it shows on.
     */
    private boolean isShownOn(Class<?> activity) {
        if (activity == null || builder.filterActivities == null) {
            return true;
        }
        boolean listed = false;
        for (Class<?> filter : builder.filterActivities) {
            if (filter == activity) {
                listed = true;
                break;
            }
        }
        return builder.filterShow == listed;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity.getClass();
        if (permissionPending) {
            permissionPending = false;
            if (FloatPermissionUtil.hasPermission(context)) {
                notifyPermissionSuccess();
            } else {
                showRequested = false;
                if (builder.permissionListener != null) {
                    builder.permissionListener.onFail();
                }
                return;
            }
        }
        if (!showRequested) {
            return;
        }
        if (isShownOn(resumedActivity)) {
            // through show, so a window that has not asked for the permission yet asks now
            show();
        } else {
            detach();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass() == resumedActivity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.remove(activity);
        // The app went to the background: hide until an activity resumes again.
        if (startedActivities.isEmpty() && !builder.desktopShow) {
            detach();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        startedActivities.remove(activity);
    }

    /**
     * Drags the window with the finger. A touch that does not move past the touch slop stays with
     * the view, so its click listener still works; once dragging starts the view gets a cancel.
     */
    private final class DragTouchListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downRawX;
        private float downRawY;
        private int downX;
        private int downY;
        private boolean dragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = params.x;
                    downY = params.y;
                    dragging = false;
                    // A view that does not take clicks would not receive the rest of the gesture.
                    return !v.isClickable();
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        v.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        updateXY(downX + Math.round(dx), downY + Math.round(dy));
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean wasDragging = dragging;
                    dragging = false;
                    return wasDragging;
                default:
                    return false;
            }
        }
    }
}
