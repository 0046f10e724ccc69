/*
 * Shows one audio news item and plays it through the shared music service, with seek,
 * skip-back/forward, speed and sleep-timer controls. newInstance stores the item in the arguments
 * and initBundle reads it back. initWidget themes the views and leaves the controls unclickable.
 * initData binds to the service, and onServiceConnected enables the controls, registers for
 * progress and state callbacks and starts playback of this item. Button clicks are wrapped into a
 * join point and closure and sent through ThrottleClickAspect, which reaches onClickBody.
 * onDestroy removes the listeners and unbinds.
 */
package com.dravator.main.mvp.ui.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.dravator.base.music.entity.BaseMusic;
import com.dravator.base.music.play.PlayManager;
import com.dravator.base.music.play.PlayProgressListener;
import com.dravator.base.music.play.PlayStateListener;
import com.dravator.base.music.service.MusicPlayerService;
import com.dravator.base.music.util.CountDownUtils;
import com.dravator.base.music.util.FormatUtil;
import com.dravator.base.util.BaseUtils;
import com.dravator.base.widget.dialog.BottomData;
import com.dravator.base.widget.dialog.BottomListDialog;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 音频详情
 * </pre>
 */
public class AudioDetailFragment extends HBaseFragment implements ServiceConnection, PlayProgressListener, SeekBar.OnSeekBarChangeListener, PlayStateListener {

    // Join point describing onClick for the throttle aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // The method-execution static part built here must describe onClick (name, declaring
        // class, a View parameter named view, void return), since every click join point is
        // created from it.
        Factory factory = new Factory("AudioDetailFragment.java", AudioDetailFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.main.mvp.ui.fragment.AudioDetailFragment",
                        "android.view.View", "view", "", "void"), 188);
    }

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.iv_fast_backward)
    ImageView ivFastBackward;
    @BindView(R2.id.iv_fast_forward)
    ImageView ivFastForward;
    @BindView(R2.id.iv_start_pause)
    ImageView ivStartPause;
    @BindView(R2.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R2.id.group_progress)
    Group groupProgress;
    @BindView(R2.id.tv_progress)
    TextView tvProgress;
    @BindView(R2.id.tv_total)
    TextView tvTotal;
    @BindView(R2.id.iv_play_last)
    ImageView ivPlayLast;
    @BindView(R2.id.iv_play_next)
    ImageView ivPlayNext;
    @BindView(R2.id.tv_speed)
    TextView tvSpeed;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.iv_matrix_avatar)
    ImageView ivMatrixAvatar;
    @BindView(R2.id.tv_matrix_name)
    TextView tvMatrixName;
    @BindView(R2.id.tv_matrix_intro)
    TextView tvMatrixIntro;
    @BindView(R2.id.btn_matrix_subscribe)
    MaterialButton btnMatrixSubscribe;
    @BindView(R2.id.ll_matrix_info_container)
    LinearLayout llMatrixInfoContainer;

    /**
     * Built once on first use and reused, so its default choice comes from speedPosition as it
     * stood at that moment.
     */
    private BottomListDialog speedListDialog;
    /**
     * Index 0..4 into both speed string arrays, matching speeds 0.25, 0.5, 1, 1.5 and 2; set in
     * onServiceConnected.
     */
    private int speedPosition;


    /**
     * Unlike the speed dialog, its checked item is reset from the countdown on every show.
     */
    private BottomListDialog closeListDialog;
    /**
     * Non-null from initData until onDestroy; onClickBody ignores clicks while it is null.
     */
    private PlayManager.ServiceToken mToken;

    /**
     * The item being shown; other callbacks compare against it by music id.
     */
    private NewsDetailData newsDetailData;

    public static AudioDetailFragment newInstance(NewsDetailData newsDetailData) {
        AudioDetailFragment audioDetailFragment = new AudioDetailFragment();
        Bundle args = new Bundle();
        // initBundle reads this same "SKIP_DATA" key back.
        args.putParcelable("SKIP_DATA", newsDetailData);
        audioDetailFragment.setArguments(args);
        return audioDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_detail;
    }

    @Override
    protected void initBundle(Bundle args) {
        super.initBundle(args);
        if (args != null) {
            // Stays null when there are no arguments, and initWidget dereferences it, so the
            // fragment has to be created through newInstance.
            newsDetailData = args.getParcelable("SKIP_DATA");
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Controls stay inert until onServiceConnected makes them clickable again.
        ivStartPause.setClickable(false);
        ivFastForward.setClickable(false);
        ivFastBackward.setClickable(false);
        tvSpeed.setClickable(false);
        ivClose.setClickable(false);
        tvTitle.setText(newsDetailData.getRealTitle());
        tvTitle.setSelected(true);

        NewsDetailData.NewsAudioVideoBean newsAudioVideoBean = newsDetailData.getNewsAudioVideo();
        if (newsAudioVideoBean != null && !TextUtils.isEmpty(newsAudioVideoBean.getImgUrl())) {
            ImageLoader.with(mContext).load(newsAudioVideoBean.getImgUrl()).into(ivCover);
        }

        sbProgress.setOnSeekBarChangeListener(this);

        // SeekBar
        Drawable thumb = sbProgress.getThumb();
        // The theme colour only reaches the thumb, the progress layer and the play button
        // background when those drawables are of the expected types; other types keep their own
        // colours.
        if (thumb instanceof GradientDrawable) {
            ((GradientDrawable) thumb).setColor(
                    BaseUtils.getThemeColor(mContext));
        }

        Drawable background = sbProgress.getProgressDrawable();
        if (background instanceof LayerDrawable) {
            ((LayerDrawable) background).findDrawableByLayerId(
                    android.R.id.progress).setTint(
                    BaseUtils.getThemeColor(mContext));
        }

        sbProgress.setProgressDrawable(background);

        // 播放键
        background = ivStartPause.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(
                    BaseUtils.getThemeColor(mContext));
        }

        // 订阅
        btnMatrixSubscribe.setBackgroundColor(BaseUtils.getThemeColor(mContext));
        btnMatrixSubscribe.setStrokeColor(ColorStateList.valueOf(BaseUtils.getThemeColor(mContext)));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The returned token is what onDestroy later gives to unbindFromService; this fragment is
        // the ServiceConnection, so onServiceConnected runs once the bind completes.
        mToken = PlayManager.bindToService(getActivity(), this);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void onDestroy() {
        // An unbind brings no onServiceDisconnected, so the listeners are removed here too; the
        // service would otherwise go on reporting to this fragment's released views.
        MusicPlayerService.removeProgressListener(this);
        MusicPlayerService.removePlayStateListener(this);
        if (mToken != null) {
            PlayManager.unbindFromService(mToken);
            mToken = null;
        }
        super.onDestroy();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }


    // Clicks are routed through ThrottleClickAspect, which runs onClickBody
    @OnClick({R2.id.tv_speed, R2.id.iv_close, R2.id.iv_fast_backward, R2.id.iv_fast_forward, R2.id.iv_start_pause, R2.id.iv_play_last, R2.id.iv_play_next})
    public void onClick(View view) {
        try {
            // The join point carries this fragment as both this and target, with the view as its
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // Order must match the casts in AudioDetailClickClosure.run: fragment, view, join
            // point.
            Object[] closureState = {this, view, joinPoint};
            // onClickBody runs only if and when the aspect's throttleClick runs this closure.
            aspect.throttleClick(new AudioDetailClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable from the aspect leave onClick unchanged, with no
            // wrapper.
            throw rethrow(throwable);
        }
    }

    /**
     * Static and given the fragment explicitly, because the closure calls it from outside the
     * instance; every branch returns early while mToken is null, i.e. before initData or after
     * onDestroy.
     */
    static final void onClickBody(AudioDetailFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.tv_speed) {
            if (fragment.mToken == null) {
                return;
            }
            fragment.showSpeedBottomDialog();
        } else if (id == R.id.iv_close) {
            if (fragment.mToken == null) {
                return;
            }
            fragment.showCloseBottomDialog();
        } else if (id == R.id.iv_fast_backward) {
            if (fragment.mToken == null) {
                return;
            }
            // Seeks back 15000, and forward below, in the same units PlayManager uses for
            // positions.
            PlayManager.seekToBack(15000);
        } else if (id == R.id.iv_fast_forward) {
            if (fragment.mToken == null) {
                return;
            }
            PlayManager.seekToAfter(15000);
        } else if (id == R.id.iv_start_pause) {
            if (fragment.mToken == null) {
                return;
            }
            // This is a reference comparison, so only the very same NewsDetailData object toggles
            // play/pause; anything else clears the queue and starts this item afresh.
            if (fragment.newsDetailData == PlayManager.getPlayingMusic()) {
                PlayManager.playPause();
            } else {
                PlayManager.clearQueue();
                PlayManager.playOnline(fragment.newsDetailData);
            }
        } else if (id == R.id.iv_play_last) {
        } else if (id == R.id.iv_play_next) {
        }
    }


    private void showSpeedBottomDialog() {
        if (speedListDialog == null) {
            // Five speed labels plus a cancel row give six rows, so the array needs at least five
            // entries.
            String[] stringArray = getResources().getStringArray(R.array.detail_audio_speed);


            speedListDialog = new BottomListDialog.Builder((FragmentActivity) mContext)
                    .useChoiceMode()
                    .setChoiceDefaultPosition(speedPosition)
                    .addData(new BottomData().setText(stringArray[0]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[1]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[2]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[3]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[4]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(getString(R.string.cancel)).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16).setNoChoice(true))
                    .setOnItemClickListener((adapter, view, position) -> {
                        // Row 5 is the cancel row (setNoChoice), so it leaves speed and label
                        // untouched.
                        if (position == 5) {
                            return;
                        }

                        if (position == 0) {
                            PlayManager.speedPlay(0.25f);
                        } else if (position == 1) {
                            PlayManager.speedPlay(0.5f);
                        } else if (position == 2) {
                            PlayManager.speedPlay(1);
                        } else if (position == 3) {
                            PlayManager.speedPlay(1.5f);
                        } else if (position == 4) {
                            PlayManager.speedPlay(2);
                        }

                        // Labels are looked up by row index, so detail_audio_speed_show must list
                        // its entries in the same order as the speeds above.
                        tvSpeed.setText(getResources().getStringArray(R.array.detail_audio_speed_show)[position]);
                    })
                    .build();
        }
        speedListDialog.show();
    }


    private void showCloseBottomDialog() {

        // The current timer length is matched exactly against the four offered lengths; for
        // example 10 * 60 * 1000 = 600000 gives row 2, and any other value, including no timer,
        // leaves row 0.
        long countTime = CountDownUtils.INSTANCE.getCountTime();
        int countTimePos = 0;

        if (countTime == 5 * 60 * 1000) {
            countTimePos = 1;
        } else if (countTime == 10 * 60 * 1000) {
            countTimePos = 2;
        } else if (countTime == 30 * 60 * 1000) {
            countTimePos = 3;
        } else if (countTime == 60 * 60 * 1000) {
            countTimePos = 4;
        }

        // On first use the dialog takes countTimePos at build time; on later uses the else branch
        // pushes the fresh value into the existing dialog.
        if (closeListDialog == null) {
            String[] stringArray = getResources().getStringArray(R.array.detail_audio_close);

            closeListDialog = new BottomListDialog.Builder((FragmentActivity) mContext)
                    .useChoiceMode()
                    .setChoiceDefaultPosition(countTimePos)
                    .setDividerMargin((int) DeviceUtils.dpToPixel(mContext, 20))
                    .addData(new BottomData().setText(stringArray[0]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[1]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[2]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[3]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(stringArray[4]).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(getString(R.string.cancel)).setHeight((int) DeviceUtils.dpToPixel(mContext, 50)).setTextColor(ContextCompat.getColor(mContext, R.color.black_common)).setTextSize(16).setNoChoice(true))
                    .setOnItemClickListener((adapter, view, position) -> {

                        // Row 0 cancels the timer; rows 1 to 4 start 300000, 600000, 1800000 or
                        // 3600000; the cancel row at 5 matches no branch and does nothing.
                        if (position == 0) {
                            CountDownUtils.INSTANCE.cancel();
                        } else if (position == 1) {
                            CountDownUtils.INSTANCE.starCountDownByTime(5 * 60 * 1000);
                        } else if (position == 2) {
                            CountDownUtils.INSTANCE.starCountDownByTime(10 * 60 * 1000);
                        } else if (position == 3) {
                            CountDownUtils.INSTANCE.starCountDownByTime(30 * 60 * 1000);
                        } else if (position == 4) {
                            CountDownUtils.INSTANCE.starCountDownByTime(60 * 60 * 1000);
                        }
                    })
                    .build();
        } else {
            closeListDialog.setChoiceDefaultPosition(countTimePos);
        }
        closeListDialog.show();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Enables the controls that initWidget disabled and shows the progress group.
        ivFastBackward.setImageResource(R.drawable.ic_backward_black);
        ivFastForward.setImageResource(R.drawable.ic_forward_black);

        ivStartPause.setClickable(true);
        ivFastForward.setClickable(true);
        ivFastBackward.setClickable(true);
        tvSpeed.setClickable(true);
        ivClose.setClickable(true);

        groupProgress.setVisibility(View.VISIBLE);

        // Registered here and removed in both onServiceDisconnected and onDestroy.
        MusicPlayerService.addProgressListener(this);
        MusicPlayerService.addPlayStateListener(this);

        // Connecting always restarts playback with this item, replacing whatever queue the service
        // had.
        PlayManager.clearQueue();
        PlayManager.playOnline(newsDetailData);

        // Defaults to row 2 (1x); the speed must equal one of the listed floats exactly, so for
        // example 0.75 would still show as row 2.
        speedPosition = 2;
        float speed = PlayManager.getSpeed();
        if (speed == 0.25f) {
            speedPosition = 0;
        } else if (speed == 0.5f) {
            speedPosition = 1;
        } else if (speed == 1.5f) {
            speedPosition = 3;
        } else if (speed == 2f) {
            speedPosition = 4;
        }
        tvSpeed.setText(getResources().getStringArray(R.array.detail_audio_speed_show)[speedPosition]);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MusicPlayerService.removeProgressListener(this);
        MusicPlayerService.removePlayStateListener(this);
    }

    @Override
    public void onProgressUpdate(long position, long total, BaseMusic music) {
        // Updates for other items or other BaseMusic types are dropped, so only this item's
        // playback moves the bar.
        if (!(music instanceof NewsDetailData) || music.getMusicId() != newsDetailData.getMusicId()) {
            return;
        }
        // The max and total label are only rewritten when the length changes; for a total of
        // 185000 the first update sets max to 185000 and later updates with the same total only
        // move the progress.
        if (total != sbProgress.getMax()) {
            sbProgress.setMax((int) total);
            tvTotal.setText(FormatUtil.INSTANCE.formatTime(total));
        }

        sbProgress.setProgress((int) position);
        tvProgress.setText(FormatUtil.INSTANCE.formatTime(position));
    }

    @Override
    public void onStateChanged(boolean playing, BaseMusic music) {
        // After detachment getActivity() is null and the update is skipped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // When another news item reports a state, this button is reset to the play icon, since
            // this item is not the one playing.
            if (music instanceof NewsDetailData) {
                if (music.getMusicId() == newsDetailData.getMusicId()) {
                    ivStartPause.setImageResource(playing ? R.drawable.ic_pause_audio : R.drawable.ic_play_audio);
                } else {
                    ivStartPause.setImageResource(R.drawable.ic_play_audio);
                }
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the released position is sent to the player; onProgressChanged ignores dragging in
        // between.
        if (seekBar == null || seekBar.getProgress() < 0) {
            return;
        }
        // Progress shares the units of the max set in onProgressUpdate, so the seek target lands
        // in the service's own position units.
        PlayManager.seekTo(seekBar.getProgress());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
