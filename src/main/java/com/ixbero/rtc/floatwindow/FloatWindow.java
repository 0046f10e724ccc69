/*
 * Keeps a static map from tag to window, so each tag has at most one window, reachable from
 * anywhere in the process. The Builder collects settings; build stores a FloatWindowImpl made from
 * them, and destroy takes it out and dismisses it. The map is a plain HashMap with no locking.
 */
package com.ixbero.rtc.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮窗入口：{@code FloatWindow.with(context).setView(view)...build()} 创建，按 tag 取得与销毁。
 * 悬浮窗是 WindowManager 上的一个 overlay view，跨页面存在，需要悬浮窗权限。应在主线程使用。
 */
public class FloatWindow {

    /**
     * 不设 tag 时使用的 tag
     */
    public static final String DEFAULT_TAG = "default_float_window_tag";

    /**
     * 可以用手指拖动，点按仍交给 view 自己处理(默认)
     */
    public static final int MOVE_TYPE_FREE = 0;
    /**
     * 不可拖动，只能用 updateX/updateY 移动
     */
    public static final int MOVE_TYPE_FIXED = 1;

    /**
     * Windows stay here until destroyed. get returns null for a tag that was never built or has
     * been destroyed.
     */
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    /**
     * 移除并销毁 tag 对应的悬浮窗，没有时什么也不做
     */
    public static void destroy(String tag) {
        IFloatWindow floatWindow = WINDOWS.remove(tag);
        // instanceof also covers a missing tag, where remove returns null.
        if (floatWindow instanceof FloatWindowImpl) {
            ((FloatWindowImpl) floatWindow).dismiss();
        }
    }

    public static class Builder {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        String tag = DEFAULT_TAG;
        boolean desktopShow = true;
        boolean filterShow;
        /**
         * Null means no filter, so the window belongs on every activity.
         */
        Class<?>[] filterActivities;
        int moveType = MOVE_TYPE_FREE;
        PermissionListener permissionListener;
        ViewStateListener viewStateListener;

        private Builder(Context context) {
            // Keeps the application context, so the window does not hold the activity that built
            // it and can outlive it.
            this.context = context.getApplicationContext();
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * @param width 像素，默认 WRAP_CONTENT
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * @param height 像素，默认 WRAP_CONTENT
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * @param x 距屏幕左边的像素
         */
        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        /**
         * @param y 距屏幕顶部的像素
         */
        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * @param desktopShow false 时应用退到后台就隐藏，回到前台再显示；默认 true
         */
        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /**
         * @param show       true：只在这些页面显示；false：在这些页面隐藏，其他页面显示
         * @param activities 页面类
         */
        public Builder setFilter(boolean show, Class<?>... activities) {
            // Called with no activities, this stores an empty array, not null. With show true the
            // window is then hidden on every known activity; with false it shows on all of them.
            this.filterShow = show;
            this.filterActivities = activities;
            return this;
        }

        /**
         * @param moveType {@link #MOVE_TYPE_FREE} 或 {@link #MOVE_TYPE_FIXED}
         */
        public Builder setMoveType(int moveType) {
            // Not validated: any value other than MOVE_TYPE_FREE leaves the view without drag
            // handling.
            this.moveType = moveType;
            return this;
        }

        public Builder setPermissionListener(PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener viewStateListener) {
            this.viewStateListener = viewStateListener;
            return this;
        }

        /**
         * 创建悬浮窗(先不显示，调用 show 显示；设了 setFilter 的悬浮窗不用调用 show，之后进入过滤条件允许的页面时自己显示)。
         * 同 tag 已有的悬浮窗先被销毁。
         */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow view has not been set");
            }
            // The old window is dismissed first, so its view leaves the screen and its onDismiss
            // runs before the new window is stored.
            if (WINDOWS.containsKey(tag)) {
                LogUtil.e("FloatWindow of tag " + tag + " replaced");
                destroy(tag);
            }
            // Nothing is returned; reach the window through get(tag).
            WINDOWS.put(tag, new FloatWindowImpl(this));
        }
    }
}
