/*
 * Scan screen with a plain title bar. It finds the title-bar views, makes the system status bar
 * transparent and fills that strip with a background view sized to it. It then applies colors, the
 * back icon, the title and right-button visibility from the inherited scanConfig. initWidget
 * drives this after the base setup, and the view lookups must come first because initStatusBar and
 * applyConfig use those fields. Back calls finishActivity and the right button calls
 * requestReadExternalStoragePermission. Each click and lifecycle callback is bracketed by
 * analytics hooks around the real work.
 */
package com.dravator.zxing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quick.qt.analytics.android.sdk.QtDataInstrumented;
import com.quick.qt.analytics.autotrack.ClickTracker;

@NBSInstrumented
public class ScanActivity extends ScanBaseActivity {

    /**
     * Resized at runtime to the status bar height, so a configured color shows behind the
     * transparent system bar.
     */
    private View statusBarBg;
    private FrameLayout titleBar;
    private ImageView backButton;
    private TextView rightButton;
    private TextView titleView;

    @SuppressLint("ObsoleteSdkInt")
    private void initStatusBar(Activity activity) {
        // 透明状态栏
        Window window = activity.getWindow();
        // Lets content lay out under the status bar with stable insets. The translucent flag is
        // cleared and bar backgrounds are enabled so that the transparent color set next takes
        // effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The cast requires the parent of the status bar view in the layout to be a
        // RelativeLayout; any other parent throws ClassCastException here.
        RelativeLayout.LayoutParams statusBarLayoutParams = (RelativeLayout.LayoutParams) statusBarBg.getLayoutParams();
        statusBarLayoutParams.height = XYScanUtil.getStatusBarHeight(context);
        statusBarBg.setLayoutParams(statusBarLayoutParams);

        // Zero means no color was configured, so the layout's own background stays. A color
        // resource that resolves to fully transparent black (0x00000000) looks the same as unset
        // and is skipped too.
        if (scanConfig.getStatusBarColor() != 0) {
            statusBarBg.setBackgroundColor(scanConfig.getStatusBarColor());
        }
    }

    private void applyConfig() {
        // The same zero-as-unset rule covers the title bar color and the back icon resource id
        // below.
        if (scanConfig.getTitleBarColor() != 0) {
            titleBar.setBackgroundColor(scanConfig.getTitleBarColor());
        }
        if (scanConfig.getBackIcon() != 0) {
            backButton.setImageResource(scanConfig.getBackIcon());
        }
        String title = scanConfig.getTitle();
        // A null or empty title leaves the title view at whatever visibility the layout gives it;
        // only a non-empty title forces it visible.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // Unlike the title, this is set both ways. The default false hides the right button.
        rightButton.setVisibility(scanConfig.isRightVisible() ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.zxing_activity_scan;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Base setup runs before the view lookups below.
        super.initWidget(savedInstanceState);
        statusBarBg = findViewById(R.id.v_status_bar_bg);
        titleBar = findViewById(R.id.zxing_fl_title_bar);
        backButton = findViewById(R.id.zxing_iv_back);
        rightButton = findViewById(R.id.zxing_tv_right);
        titleView = findViewById(R.id.zxing_tv_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                // The enter and exit hooks wrap the action so the agent times the click, and the
                // auto-click tracker records the view just before exit.
                NBSActionInstrumentation.onClickEventEnter(v);
                finishActivity();
                ClickTracker.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                requestReadExternalStoragePermission();
                ClickTracker.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Must follow the lookups above, because both calls dereference the found views.
        initStatusBar(this);
        applyConfig();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the agent, then keeps the base key handling and its result.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to the gesture hook before normal dispatch; the return value is
        // the base one.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the super call with begin and end hooks so the agent
        // measures time spent in the base implementation.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop has a single hook, placed before super, with no end marker.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
