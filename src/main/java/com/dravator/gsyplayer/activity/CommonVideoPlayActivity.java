/*
 * Plays one video full-screen from a path and title passed as Intent extras. startActivity packs
 * the extras, and onCreate reads them through initBundle before initView binds the player view and
 * initVideo sets it up and starts playback. The isFullScreen flag is set by the fullscreen button
 * and decides whether back leaves the player's fullscreen window or finishes the activity.
 * Activity lifecycle calls are forwarded to GSYVideoManager.
 */
package com.dravator.gsyplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dravator.gsyplayer.R;

/**
 * 通用的视频播放页面，继承自Activity 可传入标题及视频链接进行视频播放；
 */
public class CommonVideoPlayActivity extends Activity {

    private static final String VIDEO_PATH = "VIDEO_PATH";
    private static final String VIDEO_TITLE = "VIDEO_TITLE";
    private static final String VIDEO_RATIO = "VIDEO_RATIO";
    /**
     * mVideoPath starts as an empty string, but initBundle overwrites it and leaves it null when
     * the extra is absent.
     */
    private String mVideoPath = "", mVideoTitle;
    StandardGSYVideoPlayer player;
    boolean isFullScreen = false;


    /**
     * Entry point for callers; the extras written here use the same keys that initBundle reads
     * back.
     */
    public static void startActivity(Context context, String path, String title) {
        Intent intent = new Intent(context, CommonVideoPlayActivity.class);
        intent.putExtra(VIDEO_PATH, path);
        intent.putExtra(VIDEO_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_play);
        // initBundle must run before initView, because initVideo passes mVideoPath and mVideoTitle
        // to setUp.
        initBundle();
        initView();
    }

    private void initView() {
        // Hides the status bar so the player fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        player = findViewById(R.id.gsy_video_view);
        initVideo();
    }

    protected void initBundle() {
        mVideoPath = getIntent().getStringExtra(VIDEO_PATH);
        mVideoTitle = getIntent().getStringExtra(VIDEO_TITLE);
    }


    private void initVideo() {
        // A null or empty title becomes "" so no title text is shown; the true argument asks the
        // player to cache while playing.
        player.setUp(mVideoPath, true, TextUtils.isEmpty(mVideoTitle) ? "" : mVideoTitle);
        player.setLooping(false);
        player.setNeedShowWifiTip(true);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before entering fullscreen so that onBackPressed tries
                // backFromWindowFull first.
                isFullScreen = true;
                player.setLockLand(false);
                player.setRotateWithSystem(false);
                player.setRotateViewAuto(true);
                //全屏
                player.startWindowFullscreen(CommonVideoPlayActivity.this, true, true);
            }
        });
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed either leaves fullscreen or finishes, and the flag is cleared
                // afterwards in both cases.
                onBackPressed();
                isFullScreen = false;
            }
        });
        player.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // When backFromWindowFull reports that it handled the back, only the flag is cleared;
        // otherwise the activity finishes.
        if (isFullScreen && GSYVideoManager.backFromWindowFull(this)) {
            isFullScreen = false;
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager, not only this player's.
        GSYVideoManager.releaseAllVideos();
    }
}
