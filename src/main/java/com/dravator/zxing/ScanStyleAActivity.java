/*
 * Alternate scan screen with its own title bar, gallery icon and flashlight toggle, using a
 * style-A content layout as well as its own layout. initWidget first finds the views and wires the
 * flashlight button. It then sizes a transparent status bar strip and applies the inherited
 * scanConfig, in that order because both helpers use the found views. The activity tracks the
 * torch itself in flashlightOn, flipping it on each tap and forcing it off in onStop. Clicks and
 * lifecycle calls are wrapped by analytics hooks around the real work.
 */
package com.dravator.zxing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
public class ScanStyleAActivity extends ScanBaseActivity {

    /**
     * Package-private view references, filled in initWidget and null before it runs.
     */
    RelativeLayout titleBar;
    TextView titleView;
    ImageView backButton;
    ImageView galleryButton;
    ImageView lightButton;
    View statusBarBg;
    /**
     * Records whether openFlashlight was the last call. It starts false, which assumes the torch
     * is off when the screen opens, and it is the only state the toggle consults.
     */
    private boolean flashlightOn;

    @SuppressLint("ObsoleteSdkInt")
    private void initStatusBar(Activity activity) {
        // 透明状态栏
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The cast requires the parent of the status bar view to be a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams statusBarLayoutParams = (RelativeLayout.LayoutParams) statusBarBg.getLayoutParams();
        statusBarLayoutParams.height = XYScanUtil.getStatusBarHeight(context);
        statusBarBg.setLayoutParams(statusBarLayoutParams);

        // Zero counts as unset, so the layout background stays. A color that resolves to
        // 0x00000000 is skipped as well.
        if (scanConfig.getStatusBarColor() != 0) {
            statusBarBg.setBackgroundColor(scanConfig.getStatusBarColor());
        }
    }

    private void applyConfig() {
        if (scanConfig.getTitleBarColor() != 0) {
            titleBar.setBackgroundColor(scanConfig.getTitleBarColor());
        }
        // Set unconditionally, so a null title shows as empty text instead of keeping the layout's
        // text.
        titleView.setText(scanConfig.getTitle());
        if (scanConfig.getBackIcon() != 0) {
            backButton.setImageResource(scanConfig.getBackIcon());
        }
        // The back listener is attached here, so back does nothing until applyConfig has run.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishActivity();
                ClickTracker.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With rightVisible false, the gallery button gets neither visibility nor a listener, so
        // it keeps whatever the layout declares.
        if (scanConfig.isRightVisible()) {
            galleryButton.setVisibility(View.VISIBLE);
            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @QtDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    requestReadExternalStoragePermission();
                    ClickTracker.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        // Inner layout for this style, used by the base class together with getContentView.
        return R.layout.zxing_activity_scan_style_a;
    }

    @Override
    protected int getContentView() {
        // Second layout id requested by the base class, here the style-A content layout.
        return R.layout.zxing_activity_scan_base_style_a;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        statusBarBg = findViewById(R.id.v_status_bar_bg);
        titleBar = findViewById(R.id.rl_title_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        galleryButton = findViewById(R.id.iv_gallery);
        lightButton = findViewById(R.id.iv_light);
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @QtDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The flag flips together with the call so the next tap does the opposite. For
                // example, flag false, tap, openFlashlight and flag true; tap again,
                // closeFlashlight and flag false.
                if (flashlightOn) {
                    flashlightOn = false;
                    scanView.closeFlashlight();
                } else {
                    flashlightOn = true;
                    scanView.openFlashlight();
                }
                ClickTracker.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Runs after every findViewById above, because both helpers dereference those fields.
        initStatusBar(this);
        applyConfig();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the agent, then keeps the base key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to the gesture hook before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override brackets the super call with begin and end hooks so the agent
        // times the base implementation.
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // A lit torch is switched off when the screen stops, and the flag is cleared. On return,
        // the next tap then opens the light instead of closing one that is already off.
        if (flashlightOn) {
            flashlightOn = false;
            scanView.closeFlashlight();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
