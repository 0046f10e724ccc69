/*
 * Shows items built by a CarouselViewCreator as pages of a ViewPager2, with a row of dot views
 * laid over it. Looping works by reporting Integer.MAX_VALUE pages, mapping each position to
 * position % size, and starting at a multiple of the size near the middle. Auto play posts a
 * Runnable on this view that moves one page forward and posts itself again, while the page
 * callback and attach and detach events pause or repost it. The dots are rebuilt in setPages and
 * recoloured on each page selection and colour change. Taps on a page report its item and data
 * index.
 */
package com.dravator.xinhuasdk.widget.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件（ViewPager2 实现），带圆点指示器。
 * <p>
 * setPages gives the page creator and the items. Looping (setInfinite) and playing
 * (startPlay/stopPlay) are off until asked for; a drag pauses playing until the pager settles.
 * Pages fill the view; with a height that is not exact the view takes the height of one page.
 * The dot indicators sit over the pages at the bottom centre, 8dp from the edges.
 */
public class CarouselView2<E> extends FrameLayout {

    private static final int DEFAULT_PLAY_DURATION = 3000;

    private final Context mContext;
    private final ViewPager2 mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final PageAdapter mAdapter = new PageAdapter();

    private List<E> mData = new ArrayList<>();
    private CarouselViewCreator<E> mCreator;
    private OnItemClickListener<E> mOnItemClickListener;
    /**
     * Defaults to false here, both in code and for the XML attribute.
     */
    private boolean mInfinite;
    /**
     * Starts false, and setPages never sets it, so playing begins only with startPlay.
     */
    private boolean mIsPlaying;
    private int mPlayDuration = DEFAULT_PLAY_DURATION;
    private int mIndicatorSelectedColor = Color.WHITE;
    private int mIndicatorUnselectedColor = Color.parseColor("#80FFFFFF");
    private View mMeasurePage;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!mIsPlaying || mData.size() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // Without looping, a step from the last page goes to 0 with no animation: with 3
            // items, next is 3, which is not below the count of 3.
            if (next >= mAdapter.getItemCount()) {
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            scheduleNext();
        }
    };

    public CarouselView2(Context context) {
        this(context, null);
    }

    public CarouselView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        int orientation = ViewPager2.ORIENTATION_HORIZONTAL;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.xinhuasdk_CarouselView);
            orientation = a.getInt(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselOrientation, ViewPager2.ORIENTATION_HORIZONTAL);
            mPlayDuration = a.getInt(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselPlayDuration, DEFAULT_PLAY_DURATION);
            mInfinite = a.getBoolean(R.styleable.xinhuasdk_CarouselView_xinhuasdk_carouselInfinite, false);
            a.recycle();
        }
        mViewPager = new ViewPager2(context);
        mViewPager.setOrientation(orientation);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setPageTransformer(new Carousel2PageTransformer());
        // The pager is added before the dot row, so the dots are drawn over the pages.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        int margin = dp(8);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The 8dp margin applies on all four sides, keeping the dots off whichever edges the
        // gravity uses.
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(mIndicatorLayout, indicatorParams);

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position argument is not needed, since updateIndicators reads the current
                // item itself.
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Only the queued run is removed; mIsPlaying stays true, so the idle state
                    // after the drag reposts it.
                    removeCallbacks(mPlayTask);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && mIsPlaying) {
                    scheduleNext();
                }
            }
        });
    }

    public void setPages(CarouselViewCreator<E> creator, List<E> data) {
        mCreator = creator;
        // The list is copied, so later edits to the caller's list need another setPages; null
        // becomes an empty list.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mMeasurePage = null;
        mAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the jump uses the new page count.
        mViewPager.setCurrentItem(getStartPosition(), false);
        buildIndicators();
        requestLayout();
        if (mData.size() <= 1) {
            // With one item or none, only the queued run is removed; mIsPlaying is kept, so a
            // later setPages with more items resumes stepping.
            removeCallbacks(mPlayTask);
        } else if (mIsPlaying) {
            scheduleNext();
        }
    }

    /**
     * Loops the pages when there is more than one; keeps the page in view.
     */
    public void setInfinite(boolean infinite) {
        if (mInfinite == infinite) {
            return;
        }
        // Read before anything changes, while the pager still shows the old item.
        int current = getCurrentPosition();
        mInfinite = infinite;
        mAdapter.notifyDataSetChanged();
        // Keeps the same item in view: with 4 items at index 2, turning looping on moves to
        // 1073741820 + 2, and turning it off moves to 0 + 2.
        mViewPager.setCurrentItem(getStartPosition() + current, false);
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        mOnItemClickListener = listener;
    }

    public void setIndicatorsColor(int unSelectedColor, int selectedColor) {
        mIndicatorUnselectedColor = unSelectedColor;
        mIndicatorSelectedColor = selectedColor;
        updateIndicators();
    }

    /**
     * A Gravity value for the indicators, e.g. Gravity.END | Gravity.BOTTOM.
     */
    public void setIndicatorsGravity(int gravity) {
        // The params are FrameLayout.LayoutParams because the dot row was added with them in the
        // constructor.
        LayoutParams params = (LayoutParams) mIndicatorLayout.getLayoutParams();
        params.gravity = gravity;
        mIndicatorLayout.setLayoutParams(params);
    }

    public void setIndicatorsVisibility(int visibility) {
        mIndicatorLayout.setVisibility(visibility);
    }

    public void setPlayDuration(int playDuration) {
        mPlayDuration = playDuration;
    }

    public void startPlay() {
        mIsPlaying = true;
        scheduleNext();
    }

    public void stopPlay() {
        mIsPlaying = false;
        removeCallbacks(mPlayTask);
    }

    /**
     * The data index of the page in view.
     */
    public int getCurrentPosition() {
        // With 3 items, pager item 1073741824 is data index 1.
        return mData.isEmpty() ? 0 : mViewPager.getCurrentItem() % mData.size();
    }

    public ViewPager2 getViewPager() {
        return mViewPager;
    }

    private void scheduleNext() {
        // Removing first keeps at most one run queued, and a duration of 0 or less leaves none
        // queued.
        removeCallbacks(mPlayTask);
        if (mIsPlaying && mPlayDuration > 0 && mData.size() > 1) {
            postDelayed(mPlayTask, mPlayDuration);
        }
    }

    private boolean isLooping() {
        return mInfinite && mData.size() > 1;
    }

    private int getStartPosition() {
        if (!isLooping()) {
            return 0;
        }
        int middle = Integer.MAX_VALUE / 2;
        // With 4 items the start is 1073741823 - 3 = 1073741820, a multiple of 4, so data index 0
        // shows first.
        return middle - middle % mData.size();
    }

    private void buildIndicators() {
        mIndicatorLayout.removeAllViews();
        // No dots are shown for one item or none.
        if (mData.size() <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6dp square, with a 5dp gap before every dot except the first.
            params.leftMargin = i == 0 ? 0 : dp(5);
            mIndicatorLayout.addView(dot, params);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = getCurrentPosition();
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            // Every dot gets a new oval drawable each time, so each holds its own colour; with 3
            // dots and index 1 current, only the middle dot uses the selected colour.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == current ? mIndicatorSelectedColor : mIndicatorUnselectedColor);
            mIndicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 6dp at density 2.75 is 16.5,
        // which becomes 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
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
        // page.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mCreator != null && !mData.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (mMeasurePage == null) {
                mMeasurePage = LayoutInflater.from(mContext).inflate(mCreator.layoutId(), this, false);
                mCreator.convert(mMeasurePage, mData.get(0));
            }
            // The width is fixed and the height left open, so the page reports its natural height,
            // which an AT_MOST bound then caps.
            mMeasurePage.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = mMeasurePage.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mCreator.layoutId(), parent, false);
            // ViewPager2 throws when pages do not fill it, so the page's layout params are always
            // replaced with match_parent.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The index and item are captured for the click handler, which reads the listener
            // field at tap time, so a listener set later also applies to pages already bound.
            final int index = position % mData.size();
            final E item = mData.get(index);
            mCreator.convert(holder.itemView, item);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, index);
                }
            });
        }

        @Override
        public int getItemCount() {
            // No pages until both the creator and data are set, so pages are never created without
            // a creator.
            if (mCreator == null || mData.isEmpty()) {
                return 0;
            }
            return isLooping() ? Integer.MAX_VALUE : mData.size();
        }
    }
}
