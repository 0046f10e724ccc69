/*
 * Shows items built by a CarouselViewCreator as full-size pages in a RecyclerView with a
 * PagerSnapHelper, so every scroll settles on one page. Looping works by reporting
 * Integer.MAX_VALUE items, mapping each adapter position to position % size, and starting at a
 * multiple of the size near the middle so there is room to scroll both ways. Auto play is a
 * Runnable posted on this view that moves one page forward and posts itself again; scroll state
 * changes, attaching and detaching cancel or repost it. onPageSelected is called only once
 * scrolling goes idle, and only when the data index changes.
 */
package com.dravator.xinhuasdk.widget.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件（RecyclerView 实现）。
 * <p>
 * setPages gives the page creator and the items. Pages fill the view; with a height that is not
 * exact the view takes the height of one page. With more than one item the list loops (infinite)
 * and plays by itself every mPlayDuration ms unless auto play is off; a drag pauses playing until
 * the list settles. Orientation, duration, auto play and looping can be set with the
 * xinhuasdk_carousel* attributes.
 * <p>
 * Subclasses can supply their own content layout (getContentLayoutId); the first RecyclerView in
 * it is used, or one is added below the layout's views.
 */
public class CarouselView<E> extends FrameLayout {

    protected static final int DEFAULT_PLAY_DURATION = 3000;

    protected Context mContext;
    protected List<E> mData = new ArrayList<>();
    protected int mPlayDuration = DEFAULT_PLAY_DURATION;
    protected boolean mAutoPlay = true;
    protected boolean mInfinite = true;
    protected int mOrientation = RecyclerView.HORIZONTAL;
    /**
     * The playing flag; the posted task checks it before each step, so stopPlay wins even if a run
     * is already queued.
     */
    protected boolean mIsPlaying;

    protected RecyclerView mRecyclerView;
    protected CarouselLayoutManager mCarouselLayoutManager;
    protected CarouselViewCreator<E> mCreator;

    /**
     * Shared with CarouselLayoutManager, which asks it for the page in view.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final CarouselAdapter mAdapter = new CarouselAdapter();
    /**
     * The last data index passed to onPageSelected, used to skip repeats; setPages resets it so
     * the first page of new data is reported even when its index matches the old one.
     */
    private int mLastSelected = RecyclerView.NO_POSITION;
    /**
     * A page inflated only to measure height. It is reused across measure passes until setPages
     * clears it.
     */
    private View mMeasurePage;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            // Covers a run that was queued before stopPlay or before the data shrank to one item.
            if (!mIsPlaying || mData.size() <= 1) {
                return;
            }
            // With 3 items and no looping, a step from position 2 asks for 3, and
            // smoothScrollToPositionForCarousel jumps back to 0. When no page is found the current
            // position is -1, and the step asks for 0.
            smoothScrollToPositionForCarousel(mCarouselLayoutManager.getCurrentAdapterPosition() + 1);
            scheduleNext();
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (attrs != null) {
            // Attributes are read only when the view is inflated from XML; views built in code
            // keep the field defaults.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.xinhuasdk_CarouselView);
            mOrientation = a.getInt(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselOrientation, RecyclerView.HORIZONTAL);
            mPlayDuration = a.getInt(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselPlayDuration, DEFAULT_PLAY_DURATION);
            mAutoPlay = a.getBoolean(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselAutoPlay, true);
            mInfinite = a.getBoolean(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselInfinite, true);
            a.recycle();
        }
        // Runs after the attributes are read, so the layout manager gets the orientation from XML.
        initView(context, attrs);
    }

    /**
     * 0 means no content layout: only the RecyclerView is added.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    protected void initView(Context context, AttributeSet attrs) {
        if (getContentLayoutId() != 0) {
            inflate(context, getContentLayoutId(), this);
        }
        // A subclass layout may contain its own RecyclerView; the depth-first search takes the
        // first one found.
        mRecyclerView = findRecyclerView(this);
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(context);
            // Index 0 puts the added list below the layout's other children, so those children
            // draw over the pages.
            addView(mRecyclerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCarouselLayoutManager = new CarouselLayoutManager(context, mOrientation, this);
        mRecyclerView.setLayoutManager(mCarouselLayoutManager);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setAdapter(mAdapter);
        // Besides snapping, the helper is what CarouselLayoutManager uses to find the page in
        // view.
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                CarouselView.this.onPageScrollStateChanged(newState);
                // Selection is checked only when scrolling stops, not on every frame of a scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchPageSelected();
                }
            }
        });
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public void setPages(CarouselViewCreator<E> creator, List<E> data) {
        mCreator = creator;
        // The list is copied, so later edits to the caller's list do not reach the adapter without
        // another setPages; null becomes an empty list.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // Cleared so the next measure pass inflates a page with the new creator and first item.
        mMeasurePage = null;
        mAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the new item count applies; when looping, the start
        // is a multiple of the size, so data index 0 shows.
        mCarouselLayoutManager.scrollToPosition(getStartPosition());
        mLastSelected = RecyclerView.NO_POSITION;
        // Posted so that layout has run before the page in view is read.
        post(this::dispatchPageSelected);
        requestLayout();
        // With auto play off and more than one item, the playing state is left as it was.
        if (mAutoPlay && mData.size() > 1) {
            startPlay();
        } else if (mData.size() <= 1) {
            stopPlay();
        }
    }

    public List<E> getData() {
        return mData;
    }

    public void setPlayDuration(int playDuration) {
        this.mPlayDuration = playDuration;
    }

    /**
     * The data index of the page in view.
     */
    public int getCurrentCenterPosition() {
        return mCarouselLayoutManager.getCurrentPosition();
    }

    /**
     * Scrolls smoothly to the adapter position (with looping, indexes past the data wrap around).
     * Without looping, a position past the last page jumps back to the first.
     */
    public void smoothScrollToPositionForCarousel(int position) {
        if (mData.isEmpty()) {
            return;
        }
        // Only reachable without looping, since a looping list reports Integer.MAX_VALUE items.
        if (mAdapter.getItemCount() <= position) {
            mRecyclerView.scrollToPosition(0);
            post(this::dispatchPageSelected);
            return;
        }
        // Negative positions are clamped to the first page.
        mRecyclerView.smoothScrollToPosition(Math.max(0, position));
    }

    /**
     * Called with the data index when a new page has settled in view.
     */
    protected void onPageSelected(int position) {
    }

    /**
     * RecyclerView scroll state changes; a drag pauses playing and settling resumes it.
     */
    protected void onPageScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only the queued run is removed; mIsPlaying stays true, so the idle state after the
            // drag schedules a full new interval.
            removeCallbacks(mPlayTask);
        } else if (state == RecyclerView.SCROLL_STATE_IDLE && mIsPlaying) {
            scheduleNext();
        }
    }

    public void startPlay() {
        mIsPlaying = true;
        scheduleNext();
    }

    public void stopPlay() {
        mIsPlaying = false;
        removeCallbacks(mPlayTask);
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    private void scheduleNext() {
        // Removing first keeps at most one run queued, so calling startPlay twice still gives one
        // step per interval.
        removeCallbacks(mPlayTask);
        // A duration of 0 or less stops stepping while leaving mIsPlaying unchanged.
        if (mIsPlaying && mPlayDuration > 0 && mData.size() > 1) {
            postDelayed(mPlayTask, mPlayDuration);
        }
    }

    private void dispatchPageSelected() {
        if (mData.isEmpty()) {
            return;
        }
        int position = mCarouselLayoutManager.getCurrentPosition();
        // The same page settling again, for example after a drag that snaps back, is not reported
        // twice.
        if (position != mLastSelected) {
            mLastSelected = position;
            onPageSelected(position);
        }
    }

    private boolean isLooping() {
        // One item never loops: the adapter then reports exactly 1 item.
        return mInfinite && mData.size() > 1;
    }

    private int getStartPosition() {
        if (!isLooping()) {
            return 0;
        }
        int middle = Integer.MAX_VALUE / 2;
        // With 3 items, 1073741823 % 3 is 0, so the start is 1073741823; with 4 items the
        // remainder is 3 and the start is 1073741820. Either way start % size is 0.
        return middle - middle % mData.size();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsPlaying) {
            // Detaching removed the queued run, so it is posted again when the view comes back
            // while still playing.
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a height that is not exact, with a creator and data present, needs a measuring
        // page; otherwise the normal measurement is used.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mCreator != null && !mData.isEmpty()) {
            // This first pass supplies the width that the measuring page is given.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (mMeasurePage == null) {
                // The parent is passed only to resolve the layout params; the page is not added to
                // this view.
                mMeasurePage = LayoutInflater.from(mContext).inflate(mCreator.layoutId(), this, false);
                mCreator.convert(mMeasurePage, mData.get(0));
            }
            // The width is fixed and the height left open, so the page reports its natural height.
            mMeasurePage.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = mMeasurePage.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // An AT_MOST bound caps the result: a 300 pixel page with no padding under a 250
                // pixel limit gives 250.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // The exact height is passed down so that the full-size pages fill it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mCreator.layoutId(), parent, false);
            // The layout params are forced to fill the RecyclerView, whatever the root of the page
            // layout asks for, so each page takes the whole view.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Maps huge looping positions back to items: with 3 items, position 1073741825 binds
            // item 2.
            mCreator.convert(holder.itemView, mData.get(position % mData.size()));
        }

        @Override
        public int getItemCount() {
            // No items until both the creator and data are set, so onCreateViewHolder never runs
            // without a creator.
            if (mCreator == null || mData.isEmpty()) {
                return 0;
            }
            return isLooping() ? Integer.MAX_VALUE : mData.size();
        }
    }

    /**
     * Linear layout manager that knows the page in view.
     */
    public static class CarouselLayoutManager extends LinearLayoutManager {

        /**
         * Gives access to the carousel's snap helper and data.
         */
        private final CarouselView<?> mCarousel;

        public CarouselLayoutManager(Context context, int orientation, CarouselView<?> carousel) {
            super(context, orientation, false);
            this.mCarousel = carousel;
        }

        /**
         * Adapter position of the page in view, or NO_POSITION when there is none.
         */
        public int getCurrentAdapterPosition() {
            // The snap view is the page the helper would settle on; without one, the first visible
            // position is used, which is NO_POSITION when nothing is laid out.
            View snapView = mCarousel.mSnapHelper.findSnapView(this);
            if (snapView != null) {
                return getPosition(snapView);
            }
            return findFirstVisibleItemPosition();
        }

        /**
         * Data index of the page in view (0 when there is none).
         */
        public int getCurrentPosition() {
            int size = mCarousel.mData.size();
            int position = getCurrentAdapterPosition();
            if (size == 0 || position == RecyclerView.NO_POSITION) {
                return 0;
            }
            // With 3 items, adapter position 1073741824 is data index 1.
            return position % size;
        }
    }
}
