// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer, not served by any registry here): the
// player view base. It inflates the subclass's getLayoutId() and finds its controls there by id name
// (surface_container, thumb, start, loading, layout_top, layout_bottom, progress, bottom_progressbar,
// current, total, title, back, fullscreen; any may be missing). It keeps the playback state, shows and
// hides the controls per state through the overridable changeUiTo* methods, fires VideoAllCallBack,
// and makes fullscreen copies of itself in the activity's content view. It has no resources of its own;
// with getLayoutId() == 0 it builds plain controls in code. Playback itself goes through GSYVideoManager.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener, GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final String TAG = "GSYVideoPlayer";
    private static final int DISMISS_CONTROL_DELAY = 2500;
    private static final int PROGRESS_PERIOD = 1000;
    private static final Map<String, Integer> sIdCache = new HashMap<>();

    protected Context mContext;
    /**
     * -1 until the first setUp.
     */
    protected int mCurrentState = -1;
    protected int mBackUpPlayingBufferState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mCacheWithPlay;
    protected boolean mLooping;
    protected boolean mSetUpLazy;
    protected boolean mHadPlay;
    protected boolean mPauseBeforePrepared;
    protected long mSeekOnStart = -1;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockLand;
    protected boolean mRotateViewAuto = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mAutoFullWithSize;
    protected boolean mShowFullAnimation = true;
    protected boolean mTouchingProgressBar;
    protected VideoAllCallBack mVideoAllCallBack;
    protected AudioManager mAudioManager;

    protected ViewGroup mTextureViewContainer;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected Drawable mBottomProgressDrawable;

    /**
     * This player's fullscreen copy while it is shown.
     */
    GSYBaseVideoPlayer mFullPlayer;
    /**
     * In a fullscreen copy: the player it was made from.
     */
    GSYBaseVideoPlayer mSmallPlayer;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;
    private boolean mUsesDefaultControls;
    private GestureDetector mGestureDetector;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (!isCurrentMediaListener()) {
                return;
            }
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                updateProgressFromManager(false);
                mMainHandler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                hideAllWidget();
                setViewShowState(mBottomProgressBar, VISIBLE);
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (!isCurrentMediaListener()) {
                        return;
                    }
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        onLossAudio();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        onVideoPause();
                    }
                }
            };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * fullFlag: this instance is a fullscreen copy (startWindowFullscreen makes them this way).
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The controls layout; 0 means plain controls built in code.
     */
    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
            findControls(context);
        } else {
            addDefaultControls(context);
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new ProgressBarListener());
        }
        if (mBottomProgressBar != null && mBottomProgressDrawable != null) {
            mBottomProgressBar.setProgressDrawable(mBottomProgressDrawable);
        }
        mGestureDetector = new GestureDetector(context.getApplicationContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        touchSurfaceUp();
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp();
                        return true;
                    }
                });
        View touchTarget = mTextureViewContainer != null ? mTextureViewContainer : this;
        touchTarget.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps are the surface's with or without the touch widget, which only stands for
                // the sliding gestures (seek, volume, brightness) this stand-in does not have.
                // Before playing there are no controls to toggle: a touch goes on to the views
                // around the player (e.g. a list row).
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mCurrentState == CURRENT_STATE_NORMAL) {
                    return false;
                }
                return mGestureDetector.onTouchEvent(event);
            }
        });
        updateFullscreenButtonImage();
    }

    private void findControls(Context context) {
        mTextureViewContainer = findControl(context, "surface_container", ViewGroup.class);
        mStartButton = findControl(context, "start", View.class);
        mThumbImageViewLayout = findControl(context, "thumb", ViewGroup.class);
        mLoadingProgressBar = findControl(context, "loading", View.class);
        mTopContainer = findControl(context, "layout_top", ViewGroup.class);
        mBottomContainer = findControl(context, "layout_bottom", ViewGroup.class);
        mProgressBar = findControl(context, "progress", SeekBar.class);
        mBottomProgressBar = findControl(context, "bottom_progressbar", ProgressBar.class);
        mCurrentTimeTextView = findControl(context, "current", TextView.class);
        mTotalTimeTextView = findControl(context, "total", TextView.class);
        mTitleTextView = findControl(context, "title", TextView.class);
        mBackButton = findControl(context, "back", ImageView.class);
        mFullscreenButton = findControl(context, "fullscreen", ImageView.class);
    }

    private <T extends View> T findControl(Context context, String idName, Class<T> type) {
        int id = idOf(context, idName);
        if (id == 0) {
            return null;
        }
        View view = findViewById(id);
        if (view == null) {
            return null;
        }
        if (!type.isInstance(view)) {
            Log.w(TAG, "id/" + idName + " is a " + view.getClass().getName() + ", expected " + type.getName());
            return null;
        }
        return type.cast(view);
    }

    private static int idOf(Context context, String idName) {
        synchronized (sIdCache) {
            Integer id = sIdCache.get(idName);
            if (id == null) {
                id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                sIdCache.put(idName, id);
            }
            return id;
        }
    }

    private void addDefaultControls(Context context) {
        mUsesDefaultControls = true;
        int padding = dp(context, 8);

        FrameLayout surface = new FrameLayout(context);
        surface.setBackgroundColor(Color.BLACK);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureViewContainer = surface;

        RelativeLayout thumb = new RelativeLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = thumb;

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(padding, padding, padding, padding);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setPadding(padding, 0, padding, 0);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mTopContainer = top;

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding, padding, padding, padding);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        bottom.addView(mCurrentTimeTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        bottom.addView(mTotalTimeTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setPadding(padding, 0, 0, 0);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomContainer = bottom;
        bottom.setVisibility(INVISIBLE);

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        mBottomProgressBar.setVisibility(INVISIBLE);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 2), Gravity.BOTTOM));

        mLoadingProgressBar = new ProgressBar(context);
        mLoadingProgressBar.setVisibility(INVISIBLE);
        addView(mLoadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = start;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private void updateFullscreenButtonImage() {
        if (mFullscreenButton == null) {
            return;
        }
        int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    /**
     * Drawable for the fullscreen button outside fullscreen; 0 keeps the layout's own image.
     */
    public int getEnlargeImageRes() {
        // The library's getEnlargeImageRes returns its own enlarge drawable when none was set.
        // This stub returns 0, so without an override the button keeps whatever image the layout
        // or addDefaultControls gave it.
        return 0;
    }

    /**
     * Drawable for the fullscreen button in fullscreen; 0 keeps the layout's own image.
     */
    public int getShrinkImageRes() {
        // As with getEnlargeImageRes, the library falls back to its own shrink drawable when none
        // was set. This stub returns 0, so the fullscreen button's image is not switched on
        // entering fullscreen unless a subclass overrides this.
        return 0;
    }

    // ------------------------------------------------------------------ source

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        applySource(url, cacheWithPlay, cachePath, mapHeadData, title);
        mSetUpLazy = false;
        // This stub always returns true after storing the source. The library's setUp can refuse a
        // new source and return false.
        return true;
    }

    /**
     * Like setUp; the stand-in engine has nothing to defer, so the source is only kept until
     * startPlayLogic.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        applySource(url, cacheWithPlay, cachePath, mapHeadData, title);
        mSetUpLazy = true;
        return true;
    }

    private void applySource(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData != null ? new HashMap<>(mapHeadData) : new HashMap<String, String>();
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        // A player that is playing keeps its state until its playback is taken away.
        if (!(isCurrentMediaListener() && isInPlayingState())) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    // ------------------------------------------------------------------ playback

    /**
     * Starts playing the source set up last (no mobile-network check).
     */
    public void startPlayLogic() {
        // The library's standard player first fires the callback's onClickStartThumb, then
        // prepares and starts the dismiss timer. This stub only calls prepareVideo, so no
        // thumb-click callback reaches a VideoAllCallBack from here.
        prepareVideo();
    }

    protected void startButtonLogic() {
        fire(CallBack.CLICK_START_ICON);
        prepareVideo();
    }

    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            Log.w(TAG, "no url to play");
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) {
            manager.setListener(null);
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        requestAudioFocus();
        mBackUpPlayingBufferState = -1;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        fire(CallBack.START_PREPARED);
        manager.prepare(getContext(), new GSYModel(mUrl, mMapHeadData, mLooping, mCacheWithPlay, mCachePath));
    }

    public void startAfterPrepared() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /**
     * Start / pause / resume as the start button does.
     */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            fire(CallBack.CLICK_START_ERROR);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                manager.pause();
                setStateAndUi(CURRENT_STATE_PAUSE);
                fire(CallBack.CLICK_STOP);
                break;
            case CURRENT_STATE_PAUSE:
                fire(CallBack.CLICK_RESUME);
                manager.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startButtonLogic();
                break;
            default:
                if (mNeedShowWifiTip && !isLocalSource(mUrl) && !NetworkUtils.isWifiConnected(getContext())) {
                    showWifiDialog();
                    return;
                }
                startButtonLogic();
                break;
        }
    }

    private static boolean isLocalSource(String url) {
        return url.startsWith("file") || url.startsWith("/") || url.startsWith("android.resource")
                || url.startsWith("content");
    }

    /**
     * Asked before playing on a mobile network. The stand-in has no dialog of its own and plays.
     */
    protected void showWifiDialog() {
        startButtonLogic();
    }

    public void release() {
        if (isCurrentMediaListener() || (mFullPlayer != null && mFullPlayer.isCurrentMediaListener())) {
            releaseVideos();
        }
    }

    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Audio focus was lost for good.
     */
    protected void onLossAudio() {
        if (mReleaseWhenLossAudio) {
            releaseVideos();
        } else {
            onVideoPause();
        }
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            mHadPlay = true;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            startAfterPrepared();
        }
        fire(CallBack.PREPARED);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        abandonAudioFocus();
        fire(CallBack.AUTO_COMPLETE);
    }

    @Override
    public void onCompletion() {
        mBackUpPlayingBufferState = -1;
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        abandonAudioFocus();
        fire(CallBack.COMPLETE);
    }

    @Override
    public void onSeekComplete() {
        updateProgressFromManager(true);
    }

    @Override
    public void onError(int what, int extra) {
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        abandonAudioFocus();
        setStateAndUi(CURRENT_STATE_ERROR);
        fire(CallBack.PLAY_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                mBackUpPlayingBufferState = mCurrentState;
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1) {
                int state = mBackUpPlayingBufferState;
                mBackUpPlayingBufferState = -1;
                if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    setStateAndUi(state);
                }
            }
        }
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    /**
     * Preparing, playing, buffering or paused.
     */
    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * Milliseconds; 0 unless this player owns playback.
     */
    public int getDuration() {
        return isCurrentMediaListener() ? (int) GSYVideoManager.instance().getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    /**
     * Bytes per second reported by the engine.
     */
    public long getNetSpeed() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getNetSpeed() : 0;
    }

    // ------------------------------------------------------------------ UI states

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    /**
     * Every visibility change of the controls goes through here.
     */
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showWidgets(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
    }

    protected void changeUiToNormal() {
        showWidgets(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        showWidgets(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showWidgets(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToPauseShow() {
        showWidgets(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseClear() {
        changeUiToClear();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showWidgets(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        showWidgets(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToClear() {
        showWidgets(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showWidgets(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteClear() {
        showWidgets(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToError() {
        showWidgets(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    /**
     * Hides the controls (top and bottom bars and the start button).
     */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Sets the start button's image for the state; only the built-in controls have images here.
     */
    protected void updateStartImage() {
        if (mUsesDefaultControls && mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /**
     * Shows the controls if hidden, hides them if shown.
     */
    protected void onClickUiToggle() {
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            default:
                return;
        }
        if (!shown) {
            startDismissControlViewTimer();
        }
        updateStartImage();
    }

    /**
     * A single tap on the video surface.
     */
    protected void touchSurfaceUp() {
        onClickUiToggle();
    }

    /**
     * A double tap on the video surface: pause or resume once something has played.
     */
    protected void touchDoubleUp() {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                onBackFullscreen();
            }
        }
    }

    // ------------------------------------------------------------------ progress

    protected void startProgressTimer() {
        cancelProgressTimer();
        mMainHandler.postDelayed(mProgressTask, PROGRESS_PERIOD);
    }

    protected void cancelProgressTimer() {
        mMainHandler.removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mMainHandler.postDelayed(mDismissControlTask, DISMISS_CONTROL_DELAY);
    }

    protected void cancelDismissControlViewTimer() {
        mMainHandler.removeCallbacks(mDismissControlTask);
    }

    private void updateProgressFromManager(boolean forceChange) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        int secProgress = isCurrentMediaListener() ? GSYVideoManager.instance().getBufferedPercentage() : 0;
        setProgressAndTime(progress, secProgress, position, duration, forceChange);
    }

    /**
     * progress and secProgress in percent, times in milliseconds.
     */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (progress != 0 || forceChange) {
            if (mProgressBar != null && !mTouchingProgressBar) {
                mProgressBar.setProgress(progress);
            }
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(progress);
            }
        }
        setSecondaryProgress(secProgress);
        if (mTotalTimeTextView != null && totalTime > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
        if (mCurrentTimeTextView != null && (currentTime > 0 || forceChange)) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
    }

    protected void setSecondaryProgress(int secProgress) {
        if (mProgressBar != null && secProgress > 0) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null && secProgress > 0) {
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        mBottomProgressDrawable = drawable;
        if (mBottomProgressBar != null && drawable != null) {
            mBottomProgressBar.setProgressDrawable(drawable);
        }
    }

    private class ProgressBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) ((long) progress * getDuration() / 100)));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mTouchingProgressBar = true;
            cancelDismissControlViewTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mTouchingProgressBar = false;
            // The library reports onClickSeekbarFullscreen instead of onClickSeekbar when the
            // player is fullscreen. This stub always fires onClickSeekbar.
            fire(CallBack.CLICK_SEEKBAR);
            if (isCurrentMediaListener() && isInPlayingState()) {
                GSYVideoManager.instance().seekTo((long) seekBar.getProgress() * getDuration() / 100);
            }
            startDismissControlViewTimer();
        }
    }

    // ------------------------------------------------------------------ fullscreen

    /**
     * Shows a fullscreen copy of this player (made through its (Context, Boolean) constructor) over
     * the activity's content and hands playback to it.
     *
     * @return the copy, or null without an activity
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (content == null) {
            return null;
        }
        GSYVideoManager.backFromWindowFull(activity);
        // Unlike the library, this stub neither rotates the activity to landscape nor animates the
        // change. mLockLand, mRotateViewAuto and mShowFullAnimation are only copied to the
        // fullscreen copy by cloneParams and never read for the switch.
        GSYBaseVideoPlayer full = newFullscreenCopy(context);
        FrameLayout frame = new FrameLayout(context);
        frame.setId(GSYVideoManager.getFullscreenId());
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity.getActionBar();
        if (actionBar && bar != null) {
            bar.hide();
        }

        cloneParams(this, full);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        full.mHideActionBar = actionBar && bar != null;
        full.mHideStatusBar = statusBar;
        full.updateFullscreenButtonImage();
        mFullPlayer = full;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setListener(full);
        }
        full.setStateAndUi(full.mCurrentState);
        full.updateProgressFromManager(true);
        fire(CallBack.ENTER_FULLSCREEN, full);
        return full;
    }

    private GSYBaseVideoPlayer newFullscreenCopy(Context context) {
        try {
            try {
                return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
            } catch (NoSuchMethodException e) {
                GSYBaseVideoPlayer copy = getClass().getConstructor(Context.class).newInstance(context);
                copy.mIfCurrentIsFullscreen = true;
                return copy;
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("can't make a fullscreen " + getClass().getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make a fullscreen " + getClass().getName(), e);
        }
    }

    /**
     * Copies the source, options and state between the small player and its fullscreen copy.
     */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mCacheWithPlay = from.mCacheWithPlay;
        to.mLooping = from.mLooping;
        to.mSetUpLazy = from.mSetUpLazy;
        to.mHadPlay = from.mHadPlay;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentState = from.mCurrentState;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(to.mTitle);
        }
    }

    /**
     * Leaves fullscreen (on the fullscreen copy or on the player that made it).
     */
    @Override
    public void onBackFullscreen() {
        if (mIfCurrentIsFullscreen) {
            exitFullscreen();
        } else if (mFullPlayer != null) {
            mFullPlayer.exitFullscreen();
        }
    }

    private void exitFullscreen() {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        View frame = getParent() instanceof View ? (View) getParent() : null;
        if (frame == null || frame.getId() != GSYVideoManager.getFullscreenId()) {
            return;
        }
        ViewGroup content = frame.getParent() instanceof ViewGroup ? (ViewGroup) frame.getParent() : null;
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            if (mHideStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHideActionBar && activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        mSmallPlayer = null;
        if (small != null && this instanceof GSYVideoPlayer) {
            small.mFullPlayer = null;
            small.resolveNormalVideoShow(frame, content, (GSYVideoPlayer) this);
        } else {
            if (content != null) {
                content.removeView(frame);
            }
            if (isCurrentMediaListener()) {
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    /**
     * Back from fullscreen: removes the fullscreen frame oldF from vp, takes over the state of the
     * fullscreen copy gsyVideoPlayer and playback from it.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            GSYVideoManager manager = GSYVideoManager.instance();
            if (manager.listener() == gsyVideoPlayer) {
                manager.setListener(this);
            }
        }
        mIfCurrentIsFullscreen = false;
        setStateAndUi(mCurrentState);
        updateProgressFromManager(true);
        fire(CallBack.QUIT_FULLSCREEN);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    // ------------------------------------------------------------------ audio focus

    private void requestAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    // ------------------------------------------------------------------ callbacks

    private enum CallBack {
        /**
         * VideoAllCallBack in the library has more events than these, for example
         * onClickStartThumb, onClickBlank and the touch-seek volume, brightness and position
         * events. This stub never calls those, so a listener relying on them gets nothing.
         */
        START_PREPARED, PREPARED, CLICK_START_ICON, CLICK_START_ERROR, CLICK_STOP, CLICK_RESUME,
        CLICK_SEEKBAR, AUTO_COMPLETE, COMPLETE, ENTER_FULLSCREEN, QUIT_FULLSCREEN, PLAY_ERROR
    }

    private void fire(CallBack callBack) {
        fire(callBack, this);
    }

    private void fire(CallBack callBack, GSYBaseVideoPlayer player) {
        VideoAllCallBack c = mVideoAllCallBack;
        if (c == null) {
            return;
        }
        String url = mOriginUrl;
        switch (callBack) {
            case START_PREPARED:
                c.onStartPrepared(url, mTitle, player);
                break;
            case PREPARED:
                c.onPrepared(url, mTitle, player);
                break;
            case CLICK_START_ICON:
                c.onClickStartIcon(url, mTitle, player);
                break;
            case CLICK_START_ERROR:
                c.onClickStartError(url, mTitle, player);
                break;
            case CLICK_STOP:
                c.onClickStop(url, mTitle, player);
                break;
            case CLICK_RESUME:
                c.onClickResume(url, mTitle, player);
                break;
            case CLICK_SEEKBAR:
                c.onClickSeekbar(url, mTitle, player);
                break;
            case AUTO_COMPLETE:
                c.onAutoComplete(url, mTitle, player);
                break;
            case COMPLETE:
                c.onComplete(url, mTitle, player);
                break;
            case ENTER_FULLSCREEN:
                c.onEnterFullscreen(url, mTitle, player);
                break;
            case QUIT_FULLSCREEN:
                c.onQuitFullscreen(url, mTitle, player);
                break;
            case PLAY_ERROR:
                c.onPlayError(url, mTitle, player);
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------------------------ options

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        // The library animates entering and leaving fullscreen when this is true. This stub stores
        // the flag and copies it to the fullscreen copy, but never animates.
        mShowFullAnimation = showFullAnimation;
    }

    /**
     * Kept only: the stand-in does not rotate the screen.
     */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * Kept only: the stand-in does not rotate the screen.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    /**
     * Kept only: the stand-in does not rotate the screen.
     */
    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    /**
     * Position in ms to seek to once the next source is prepared.
     */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    // ------------------------------------------------------------------ views

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mThumbImageView = view;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }
}
