/*
 * A carousel that shows one horizontal progress bar per data item in a row over the pages, filling
 * the active page's bar over one play duration. A Handler carries every change to the bars as a
 * message: tick messages add 1 to a bar and repost themselves; completion messages fill one bar
 * and empty another; a clear message empties the bar at the current position. The scroll
 * callbacks, startPlay, stopPlay and smoothScrollToPositionForCarousel post these messages,
 * sharing beforePosition and the touch flags to know which bar is active and which to reset. The
 * bars are built once by setPengpaiIndicatorsVisibility(VISIBLE), so data, height and margins must
 * be set before that call.
 */
package com.dravator.xinhuasdk.widget.carousel;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 带进度条标题的轮播图控件
 */
public class ProgressIndicatorsCarouselView<E> extends CarouselView<E> {
    /**
     * Row container looked up in initView; the bars are added to it as children.
     */
    protected LinearLayout pengpaiLl;
    /**
     * One bar per mData item, with list index equal to page position; null until the indicators
     * are first made visible with data.
     */
    protected List<ZzHorizontalProgressBar> pengpaiBars;
    /**
     * Page index when the current drag began, compared against the page once scrolling goes idle,
     * then reset to -1.
     */
    protected int touchBeforePosition = Integer.MIN_VALUE;
    /**
     * Set when a drag starts and cleared by the next onPageSelected or by an idle state on the
     * same page; only while it is set does onPageSelected reset the bars.
     */
    protected boolean hasTouchedThisView = false;
    /**
     * Index of the bar last treated as active; completion messages carry it in arg2 so that bar is
     * emptied when another page takes over.
     */
    protected int beforePosition;
    //上张轮播图下标

    protected boolean isUsePengpaiIndicatorStyles = false;
    /**
     * Color strings parsed with Color.parseColor when bars are built or recolored.
     */
    protected String mSelectedPengpaiIndicatorColor, mUnSelectPengpaiIndicatorColor;
    /**
     * Pixel value converted from dp by its setter; read only while bars are being built.
     */
    protected int mIndicatorHeight;
    /**
     * Pixel gap converted from dp, read only while bars are being built.
     */
    protected int betweenMargins;
    /**
     * 播放第一张
     */
    protected static final int START_PLAY = 8006;
    /**
     * 静止当前播放的一条指示器
     */
    protected static final int COMPLETE_CURRENT_INDICATOR = 8001;
    /**
     * 开启进度条动画
     */
    protected static final int AUTO_SCROLL_INDICATOR = 8002;
    /**
     * 将当前进度条置零
     */
    protected static final int FINISH_CURRENT_ALL = 8003;

    public ProgressIndicatorsCarouselView(Context context) {
        super(context);
    }

    public ProgressIndicatorsCarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_carousel_view_progress_indicator;
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        pengpaiLl = findViewById(R.id.ll_pengpai);
    }


    @Override
    protected void onPageSelected(int position) {
        super.onPageSelected(position);
        if (!isUsePengpaiIndicatorStyles) {
            return;
        }
        // Only page changes that follow a touch reset bars here. Example: dragging from page 2 to
        // 3 posts arg1 3, arg2 2, so bar 3 fills, bar 2 empties, and beforePosition becomes 3.
        if (hasTouchedThisView) {
            hasTouchedThisView = false;
            mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
            mPengpaiHandler.removeMessages(COMPLETE_CURRENT_INDICATOR);
            Message message = mPengpaiHandler.obtainMessage();
            message.what = COMPLETE_CURRENT_INDICATOR;
            message.arg1 = position;
            Log.d("ProgressCarousel", "onPageSelected hasTouchedThisView : position : " + position + "\r beforePosition : " + beforePosition);
            message.arg2 = beforePosition;

            mPengpaiHandler.sendMessage(message);
            beforePosition = position;
            return;
        }
    }

    @Override
    protected void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (!isUsePengpaiIndicatorStyles) {
            return;
        }
        // On drag start the ticking stops, the current bar is shown full and the previous active
        // bar is emptied.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            touchBeforePosition = mCarouselLayoutManager.getCurrentPosition();
            hasTouchedThisView = true;
            //拖动或触摸时停止进度条动画，并把当前进度条置成完成形态
            mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
            mPengpaiHandler.removeMessages(COMPLETE_CURRENT_INDICATOR);
            Message message = mPengpaiHandler.obtainMessage();
            message.what = COMPLETE_CURRENT_INDICATOR;
            message.arg1 = mCarouselLayoutManager.getCurrentPosition();
            message.arg2 = beforePosition;
            Log.d("ProgressCarousel", "onPageScrollStateChanged hasTouchedThisView : position : " + mCarouselLayoutManager.getCurrentPosition() + "\r beforePosition : " + beforePosition);

            mPengpaiHandler.sendMessage(message);

        } else if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle on the page where the drag began means the drag did not change page, so the
            // touch state is dropped and a later automatic page change is not handled as a touch.
            // Example: drag starts at 2, idle at 2, flag cleared.
            if (touchBeforePosition == mCarouselLayoutManager.getCurrentPosition()) {
                touchBeforePosition = -1;
                hasTouchedThisView = false;
                Log.d("ProgressCarousel", "SCROLL_STATE_IDLE--------------" + mCarouselLayoutManager.getCurrentPosition());
            }
        }
    }


    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the view, and all bar updates happen in queue order on that thread.
     */
    private Handler mPengpaiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case START_PLAY:
                    Log.d("ProgressCarousel", "START_PLAY-----------");
                    mPengpaiHandler.removeMessages(START_PLAY);
                    startPlay();

                    break;
                case COMPLETE_CURRENT_INDICATOR:
                    //静止当前播放的一条指示器
                    mPengpaiHandler.removeMessages(COMPLETE_CURRENT_INDICATOR);
                    // arg1 is the bar to fill; arg2 is the bar to empty, skipped when both name
                    // the same bar.
                    pengpaiBars.get(msg.arg1).setProgress(100);
                    Log.d("ProgressCarousel", "COMPLETE_CURRENT_INDICATOR: arg1: " + msg.arg1 + "\r arg2:" + msg.arg2);
                    if (msg.arg2 != msg.arg1) {
                        pengpaiBars.get(msg.arg2).setProgress(0);
                    }
                    break;

                case AUTO_SCROLL_INDICATOR:
                    //自动播放指示器
                    Log.d("ProgressCarousel", "AUTO_SCROLL_INDICATOR: arg1: " + msg.arg1 + "\r arg2:" + msg.arg2);
                    // arg1 equal to the item count means the carousel has moved past the last
                    // page: the last bar is emptied and ticking continues on bar 0.
                    if (msg.arg1 == mData.size()) {
                        pengpaiBars.get(mData.size() - 1).setProgress(0);
                        pengpaiBars.get(0).setProgress(pengpaiBars.get(0).getProgress() + 1);
                        mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
                        Message autoMessage = mPengpaiHandler.obtainMessage();
                        autoMessage.what = AUTO_SCROLL_INDICATOR;
                        autoMessage.arg1 = 0;
                        // Each tick adds 1 of 100 and waits mPlayDuration / 100 ms, so a bar fills
                        // over one play duration; with mPlayDuration 3000 a tick comes every 30
                        // ms. Integer division gives no delay for durations under 100.
                        mPengpaiHandler.sendMessageDelayed(autoMessage, mPlayDuration / 100);
                    } else {
                        mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
                        pengpaiBars.get(msg.arg1).setProgress(pengpaiBars.get(msg.arg1).getProgress() + 1);
                        Message autoMessage = mPengpaiHandler.obtainMessage();
                        autoMessage.what = AUTO_SCROLL_INDICATOR;
                        autoMessage.arg1 = msg.arg1;
                        mPengpaiHandler.sendMessageDelayed(autoMessage, mPlayDuration / 100);
                    }

                    break;

                case FINISH_CURRENT_ALL:
                    Log.d("ProgressCarousel", "FINISH_CURRENT_ALL-----------");
                    mPengpaiHandler.removeMessages(FINISH_CURRENT_ALL);
                    // Empties the bar at the page the layout manager reports as current.
                    pengpaiBars.get(mCarouselLayoutManager.getCurrentPosition()).setProgress(0);
                    break;
            }
        }
    };

    /**
     * 设置是否使用进度条指示器
     */
    public void setPengpaiIndicatorsVisibility(int visibility) {
        // An unchanged visibility returns at once, so calling this with VISIBLE again does not
        // rebuild the bars for new data.
        if (visibility == getPengpaiIndicatorsVisibility()) {
            return;
        }
        pengpaiLl.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The row's visibility is already applied; with no data the flag stays false and no
            // bars are made.
            if (mData == null || mData.isEmpty()) {
                return;
            }
            isUsePengpaiIndicatorStyles = true;
            // Weight sum equals the bar count and each bar has width 0 and weight 1, so all bars
            // share the width equally.
            pengpaiLl.setWeightSum(mData.size());
            pengpaiLl.removeAllViews();
            pengpaiBars = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                ZzHorizontalProgressBar bar = new ZzHorizontalProgressBar(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, mIndicatorHeight);
                // Each bar has a left margin and only the last one a right margin, so gaps are
                // equal between bars and at both ends: with three bars and a 4px gap the row is 4,
                // bar, 4, bar, 4, bar, 4.
                layoutParams.leftMargin = betweenMargins;
                if (i == mData.size() - 1) {
                    layoutParams.rightMargin = betweenMargins;
                }
                layoutParams.weight = 1.0f;
                bar.setLayoutParams(layoutParams);
                // Max 100 matches the 100 one-step ticks per play duration.
                bar.setMax(100);
                bar.setProgress(0);
                bar.setBgColor(Color.parseColor(mUnSelectPengpaiIndicatorColor));
                bar.setProgressColor(Color.parseColor(mSelectedPengpaiIndicatorColor));
                pengpaiBars.add(bar);
                pengpaiLl.addView(bar);
            }
        } else {
            // With the flag off every override here falls back to the base carousel behavior;
            // existing bars are kept but hidden.
            isUsePengpaiIndicatorStyles = false;

        }
    }

    /**
     * 设置进度条指示器之间的间距
     */
    public void setPengpaiIndicatorsBetweenMargins(int margin) {
        // Takes dp; only bars built after this call use it.
        this.betweenMargins = (int) DeviceUtils.dpToPixel(mContext, margin);

    }

    /**
     * 设置进度条指示器的高度
     */
    public void setPengpaiIndicatorsHeight(int height) {
        this.mIndicatorHeight = (int) DeviceUtils.dpToPixel(mContext, height);
    }

    /**
     * 获取进度指示器是否显示
     */
    public int getPengpaiIndicatorsVisibility() {
        // Reports GONE before the row view has been found.
        return null == pengpaiLl ? View.GONE : pengpaiLl.getVisibility();
    }

    /**
     * 设置进度指示器左右，以及与底部的距离
     */
    public void setPengpaiMarignLeftAndRight(int left, int bottom) {
        // The left value sets both side margins and the bottom value the bottom margin; new
        // FrameLayout params replace the row's current ones, anchored bottom-center.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        int leftP = (int) DeviceUtils.dpToPixel(mContext, left);
        int bottomP = (int) DeviceUtils.dpToPixel(mContext, bottom);
        layoutParams.leftMargin = leftP;
        layoutParams.rightMargin = leftP;
        layoutParams.bottomMargin = bottomP;
        pengpaiLl.setLayoutParams(layoutParams);
    }

    /**
     * 设置进度条指示器颜色
     */
    public void setPengpaiIndicatorsColor(String unSelectColor, String selectedColor) {
        this.mUnSelectPengpaiIndicatorColor = unSelectColor;
        this.mSelectedPengpaiIndicatorColor = selectedColor;
        // Colors are stored first, so colors given before the bars exist are used when they are
        // built.
        if (this.pengpaiBars == null || this.pengpaiBars.isEmpty()) {
            return;
        }
        for (ZzHorizontalProgressBar pengpaiBar : pengpaiBars) {
            pengpaiBar.setBgColor(Color.parseColor(mUnSelectPengpaiIndicatorColor));
            pengpaiBar.setProgressColor(Color.parseColor(mSelectedPengpaiIndicatorColor));
        }
    }

    /**
     * 播放
     */
    @Override
    public void startPlay() {
        // Without a positive duration there is no ticking: the bar at beforePosition is shown full
        // (arg1 equals arg2, so none is emptied) and the base playback is not started.
        if (mPlayDuration <= 0 && isUsePengpaiIndicatorStyles) {
            Message message = mPengpaiHandler.obtainMessage();
            message.what = COMPLETE_CURRENT_INDICATOR;
            message.arg2 = beforePosition;
            message.arg1 = beforePosition;
            mPengpaiHandler.sendMessage(message);
            return;
        }
        /* 开始自动播放 */
        if (isUsePengpaiIndicatorStyles) {
            // Restarts ticking on beforePosition, continuing from that bar's current progress.
            mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
            Message message = mPengpaiHandler.obtainMessage();
            message.what = AUTO_SCROLL_INDICATOR;
            message.arg1 = beforePosition;
            mPengpaiHandler.sendMessage(message);
        }
        super.startPlay();
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlay() {
        super.stopPlay();
        if (isUsePengpaiIndicatorStyles) {
            // The active bar is resynced to the page at the center before playback state is
            // dropped.
            beforePosition = getCurrentCenterPosition();
            Message message = mPengpaiHandler.obtainMessage();
            message.what = COMPLETE_CURRENT_INDICATOR;
            message.arg1 = beforePosition;
            message.arg2 = getCurrentCenterPosition();
            mPengpaiHandler.sendMessage(message);
            // Removing queued tick and start messages stops the bars from advancing further.
            mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
            mPengpaiHandler.removeMessages(COMPLETE_CURRENT_INDICATOR);
            mPengpaiHandler.removeMessages(START_PLAY);
        }
    }

    /**
     * smoothScrollToPosition
     * 指定位置滚动
     *
     * @param position 指定位置
     */
    @Override
    public void smoothScrollToPositionForCarousel(int position) {
        super.smoothScrollToPositionForCarousel(position);
        // Only for horizontal carousels with bars. Example with five items and current page 2: bar
        // 2 is emptied and ticking starts on bar 3; from page 4 the tick gets arg1 5, which the
        // handler wraps to bar 0.
        if (mCarouselLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL && isUsePengpaiIndicatorStyles) {
            // A position equal to the item count has no bar, so no bar is emptied for it.
            if (mCarouselLayoutManager.getCurrentPosition() != mData.size()) {
                pengpaiBars.get(mCarouselLayoutManager.getCurrentPosition()).setProgress(0);
            }
            mPengpaiHandler.removeMessages(AUTO_SCROLL_INDICATOR);
            Message message = mPengpaiHandler.obtainMessage();
            message.what = AUTO_SCROLL_INDICATOR;
            message.arg1 = mCarouselLayoutManager.getCurrentPosition() + 1;
            mPengpaiHandler.sendMessage(message);
        }
    }


}
