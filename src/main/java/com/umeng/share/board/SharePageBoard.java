/*
 * Lays share items out as pages in a ViewPager, one grid per page, with a row of dots below when
 * there is more than one page. The items are cut into chunks of span count times max rows. The
 * pager's height is fixed from the first chunk's row count, and each page's grid is built by the
 * inherited createGrid when the pager asks for it. A page-change listener then keeps exactly one
 * dot in the on state.
 */
package com.umeng.share.board;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.share.R;
import com.umeng.share.config.ShareItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：SharePageBoard 分页的分享面板（默认模式）
 * 每页 rowCount × maxColumn 个Item（默认4×2），多于一页时左右滑动，下方显示页码圆点。
 */
public class SharePageBoard extends BaseShareBoard {

    /**
     * The activity goes to the base class; this class reads resources and builds grids through the
     * inherited mActivity.
     */
    public SharePageBoard(Activity activity) {
        super(activity);
    }

    /**
     * Receives the board's root view and the items to show. An empty list hides both the pager and
     * the dots and returns before any adapter is set.
     */
    @Override
    protected void bindShareItems(View root, List<ShareItemInfo> shareItems) {
        ViewPager pager = root.findViewById(R.id.share_board_pager);
        final LinearLayout indicator = root.findViewById(R.id.share_board_indicator);
        if (shareItems.isEmpty()) {
            pager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            return;
        }
        int spanCount = getSpanCount();
        // Items per page. Example: with 4 columns and 2 rows, 10 items give one page of 8 and one
        // of 2.
        int pageSize = spanCount * getMaxRows();
        final List<List<ShareItemInfo>> pages = new ArrayList<>();
        for (int start = 0; start < shareItems.size(); start += pageSize) {
            // subList is only a view, so each chunk is copied into its own list and no longer
            // depends on shareItems.
            pages.add(new ArrayList<>(shareItems.subList(start, Math.min(start + pageSize, shareItems.size()))));
        }
        // The pager cannot wrap its content: it is as tall as the first (fullest) page.
        int rows = (pages.get(0).size() + spanCount - 1) / spanCount;
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // Example: a first page of 5 items in 4 columns rounds up to 2 rows, so the pager is two
        // item heights tall. Later pages never hold more items than the first.
        params.height = rows * mActivity.getResources().getDimensionPixelSize(R.dimen.share_item_height);
        pager.setLayoutParams(params);
        pager.setVisibility(View.VISIBLE);
        // Page views are created when the pager asks for them and removed when it drops them. The
        // grid itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView grid = createGrid(new RecyclerView(mActivity), pages.get(position));
                grid.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // MATCH_PARENT fills the pager's fixed height, so a short last page leaves empty
                // space below its rows.
                container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Old dots are cleared first so that binding again does not append a second set.
        indicator.removeAllViews();
        if (pages.size() <= 1) {
            indicator.setVisibility(View.GONE);
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        // Each dot is dotSize square with half that size as margin on each side, so neighbouring
        // dots sit one dot size apart.
        int dotSize = mActivity.getResources().getDimensionPixelSize(R.dimen.share_indicator_size);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(mActivity);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.leftMargin = dotSize / 2;
            dotParams.rightMargin = dotSize / 2;
            // A freshly set adapter shows page 0, so only the first dot starts on.
            dot.setImageResource(i == 0 ? R.drawable.share_indicator_on : R.drawable.share_indicator_off);
            indicator.addView(dot, dotParams);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    ((ImageView) indicator.getChildAt(i)).setImageResource(
                            i == position ? R.drawable.share_indicator_on : R.drawable.share_indicator_off);
                }
            }
        });
    }
}
