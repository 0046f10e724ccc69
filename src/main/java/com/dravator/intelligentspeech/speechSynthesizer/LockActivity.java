/*
 * Shows a playback panel over the lock screen and hides the navigation bar. A sub-layout with
 * play, next and previous buttons is inflated and handed to an UnderView. Each button forwards to
 * SpeechSynthesizerManage through its listener, and the activity finishes when the UnderView's
 * move listener reports onFinish.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.speechSynthesizer.widget.UnderView;

public class LockActivity extends Activity {
    /**
     * Overridable, so a subclass can supply another outer layout; that layout must contain
     * R.id.underView.
     */
    protected int getLayoutId() {
        return R.layout.activity_lock_un;
    }

    protected int getSubLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(getLayoutId());
        hideBottomUIMenu();
        UnderView underView = findViewById(R.id.underView);
        underView.setMoveListen(new UnderView.MoveListen() {
            @Override
            public void onFinish() {
                LockActivity.this.finish();
            }
        });

        // Uses underView as parent for layout params but is not attached here; setmMoveView
        // receives it instead.
        View view = getLayoutInflater().inflate(getSubLayoutId(), underView, false);
        underView.setmMoveView(view);

        view.findViewById(R.id.play_control_play).setOnClickListener(new PlayClickListener(this));

        view.findViewById(R.id.play_control_next).setOnClickListener(new NextClickListener(this));

        view.findViewById(R.id.play_control_previous).setOnClickListener(new PreviousClickListener(this));
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode keeps the bar hidden except when the user swipes it in
            // briefly.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
