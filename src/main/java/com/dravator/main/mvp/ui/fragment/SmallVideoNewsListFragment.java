/*
 * Shows a channel's small videos in a two-column grid and opens the video detail page when an item
 * is tapped. Optional search, carousel and child-channel headers sit above the items. The base
 * list fragment calls the overrides here for layout, dividers and the refresh footer. It also
 * passes each loaded ChannelNewsListData to the header methods, which add, rebind or remove their
 * header views. Taps on the grid and on the child-channel grid are wrapped in a join point and
 * handed to ThrottleClickAspect, which runs the real body through a closure class. When the detail
 * page reports changed items, onActivityResult patches them in place or reloads the list.
 */
package com.dravator.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.share.itemdivider.GridSpacingItemDecoration;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.adapter.ChildChannelListAdapter;
import com.dravator.main.mvp.ui.adapter.SmallVideoNewsListAdapter;
import com.dravator.main.mvp.ui.widget.carousel.NoIndicatorCarouselView;
import com.dravator.main.mvp.ui.widget.carousel.bean.CarouselBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SmallVideoNewsListFragment extends NewsListFragment {

    /**
     * Static description of onItemClick, built once when the class loads and reused to make a
     * fresh join point on every tap.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    /**
     * Header views are kept so that each is inflated and added only once and can be removed later;
     * a null field means that header is not currently in the adapter.
     */
    private View searchView;
    private View carouselView;
    private View childChannelListView;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SmallVideoNewsListFragment.java", SmallVideoNewsListFragment.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick",
                        "com.dravator.main.mvp.ui.fragment.SmallVideoNewsListFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position", "", "void"), 99);
    }

    /**
     * Stores the channel under the "SKIP_DATA" argument key; callers must pass a non-null channel.
     */
    public static SmallVideoNewsListFragment newInstance(@NonNull ChannelData intentModel) {
        SmallVideoNewsListFragment fragment = new SmallVideoNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", intentModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new SmallVideoNewsListAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns for the videos; the child-channel header uses its own three-column grid.
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // White vertical dividers with a lay_1 margin separate the two columns; initWidget adds
        // matching horizontal ones.
        return new VerticalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.lay_1)
                .colorResId(R.color.white)
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Added after the base setup so that horizontal dividers join the vertical ones from
        // getDividerItemDecoration; showLastDivider also draws one below the last row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.lay_1)
                .colorResId(R.color.white)
                .showLastDivider()
                .build());
    }

    @Override
    protected void initRefreshLayout() {
        // Replaces the footer with one whose no-more-data text is specific to small videos.
        CommonClassicFooter footer = new CommonClassicFooter(mContext);
        footer.setNoMoreDataText(R.string.no_more_data_small_video);
        mRefreshLayout.setRefreshFooter(footer);
    }

    /**
     * This is the real tap body, run by the closure once ThrottleClickAspect lets the click
     * through. It sends the whole loaded list, the channel id, the tapped position and the current
     * page number so the detail page can move through the same videos. Request code 4 is matched
     * later in onActivityResult.
     */
    static void onItemClick_aroundBody0(SmallVideoNewsListFragment fragment, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        List<NewsListData> dataList = adapter.getData();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SKIP_DATA", (ArrayList<? extends Parcelable>) dataList);
        bundle.putInt("SKIP_ID", fragment.channelData.getId());
        bundle.putInt("SKIP_POSITION", position);
        bundle.putInt("SKIP_PAGE_NUM", fragment.mPage);
        PageSkip.startActivityForResult(fragment,
                "/main/smallVideoDetail", bundle,
                4);
        // 添加阅读历史
        MainUtils.addReadHistory(fragment.mContext, dataList.get(position));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click body runs through ThrottleClickAspect
        try {
            // Packs the arguments into a join point and a five-element state array. The order
            // this, adapter, view, boxed position, join point must match the casts in
            // SmallVideoNewsListFragmentItemClickClosure.run. The body runs only if the aspect
            // calls the closure.
            JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] closureState = {this, adapter, view, Conversions.intObject(position), joinPoint};
            aspect.throttleClick(new SmallVideoNewsListFragmentItemClickClosure(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave a method that declares none,
            // unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the detail page opened with request code 4 and returned with result
        // code 1 carries changed items.
        if (requestCode == 4 && resultCode
                == 1) {
            if (data == null) {
                return;
            }
            Serializable serializable = data.getSerializableExtra("KEY_CHANGED_NEWS_MAP");
            if (serializable == null) {
                return;
            }
            // Keys are adapter positions and values are the updated items from the detail page.
            HashMap<Integer, NewsListData> changedNewsMap = (HashMap<Integer, NewsListData>) serializable;
            if (changedNewsMap.isEmpty()) {
                return;
            }
            Set<Integer> set = changedNewsMap.keySet();
            for (Integer integer : set) {
                NewsListData listData = changedNewsMap.get(integer);
                if (listData == null) {
                    continue;
                }
                // A position past the end of the adapter data stops the whole loop, so later
                // entries are not applied either.
                if (integer >= mAdapter.getData().size()) {
                    return;
                }
                NewsListData first = (NewsListData) mAdapter.getItem(integer);
                // A matching id at that position means the list still lines up, so only that item
                // is replaced. Otherwise the list has shifted, so it is reloaded and scrolled to
                // the top instead of patched further. For example, key 3 holding item id 10 while
                // position 3 shows id 12 triggers autoRefresh.
                if (listData.getId() == first.getId()) {
                    mAdapter.setData(integer, listData);
                } else {
                    mRefreshLayout.autoRefresh();
                    mRecyclerView.scrollToPosition(0);
                    return;
                }
            }
        }
    }

    @Override
    protected void insertCarouselList(@Nullable ChannelNewsListData channelNewsListData) {
        if (channelNewsListData == null) {
            return;
        }
        List<NewsListData> dataScroll = channelNewsListData.getDataScroll();
        if (dataScroll != null && !dataScroll.isEmpty()) {
            // Inflated and added once; later calls only rebind the carousel data.
            if (carouselView == null) {
                carouselView = LayoutInflater.from(mContext).inflate(
                        R.layout.recycler_item_news_carousel_no_indicator, null);
                mAdapter.addHeaderView(carouselView);
            }
            CarouselBean carouselBean = new CarouselBean();
            carouselBean.setCarouselList(dataScroll);
            NoIndicatorCarouselView carouselView = this.carouselView.findViewById(
                    R.id.list_item_carousel);
            carouselView.setData(carouselBean);
        } else {
            // With no scroll items the header is removed and the field cleared, so a later
            // non-empty list inflates a fresh one.
            if (this.carouselView != null) {
                mAdapter.removeHeaderView(this.carouselView);
                carouselView = null;
            }
        }
    }

    @Override
    protected void insetChildChannelList(@Nullable ChannelNewsListData channelNewsListData) {
        if (channelNewsListData == null) {
            return;
        }
        List<ChannelData> data = channelNewsListData.getChildChannelList();
        if (data != null && !data.isEmpty()) {
            // Same once-only header pattern as the carousel.
            if (childChannelListView == null) {
                childChannelListView = LayoutInflater.from(mContext).inflate(
                        R.layout.recycler_item_news_child_channel, null);
                mAdapter.addHeaderView(childChannelListView);
            }
            RecyclerView recyclerView = childChannelListView.findViewById(R.id.list_item_recycler_view);
            // The inner grid persists between loads, so its layout manager and 9dp spacing
            // decoration are set only on the first bind; without the count check, each load would
            // stack another spacing decoration.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                        (int) DeviceUtils.dpToPixel(mContext, 9f), false));
            }
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The first bind creates the adapter and its click listener; later binds only swap the
            // list.
            if (adapter == null) {
                adapter = new ChildChannelListAdapter(data);
                ((ChildChannelListAdapter) adapter).setOnItemClickListener(new ChildChannelItemClickListener(this));
                recyclerView.setAdapter(adapter);
            } else {
                ((ChildChannelListAdapter) adapter).setList(data);
            }
        } else {
            if (this.childChannelListView != null) {
                mAdapter.removeHeaderView(this.childChannelListView);
                this.childChannelListView = null;
            }
        }
    }

    @Override
    protected void insertSearch(@Nullable ChannelNewsListData channelNewsListData) {
        // The search bar is shown only when the fragment has no title bar of its own and MainUtils
        // enables search.
        if (!needTitleBar && MainUtils.isShowSearch()) {
            if (searchView == null) {
                searchView = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_news_search, null);
                // If no other header exists yet, the search bar gets 8dp of bottom padding to
                // separate it from the first grid row.
                if (mAdapter.getHeaderLayoutCount() == 0) {
                    searchView.setPadding(searchView.getPaddingStart(), searchView.getPaddingTop(),
                            searchView.getPaddingEnd(), (int) DeviceUtils.dpToPixel(mContext, 8f));
                }
                // Index 0 keeps the search bar above the carousel and child-channel headers,
                // whatever order they were added in.
                mAdapter.addHeaderView(searchView, 0);
            }
        } else {
            if (searchView != null) {
                mAdapter.removeHeaderView(searchView);
                searchView = null;
            }
        }
    }

    @Override
    protected void hideSearch(List<NewsListData> newsList) {
        if (searchView != null) {
            // Scrolls down by the search header's bottom edge over 200 ms, which moves the header
            // just out of view; nothing happens when no search header is shown.
            int searchViewBottom = searchView.getBottom();
            mRecyclerView.smoothScrollBy(0, searchViewBottom, new AccelerateDecelerateInterpolator(), 200);
        }
    }

    /**
     * The generic cast is erased at runtime, so the original throwable is thrown as is; the
     * RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Opens the channel news list of a tapped child channel.
     */
    static class ChildChannelItemClickListener implements OnItemClickListener {

        /**
         * The listener's own static join-point description for its onItemClick, built once at
         * class load.
         */
        private static JoinPoint.StaticPart itemClickStaticPart = null;

        /**
         * Kept so the tap body can reach the fragment's context when starting the channel page.
         */
        final SmallVideoNewsListFragment fragment;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("SmallVideoNewsListFragment.java", ChildChannelItemClickListener.class);
            itemClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onItemClick",
                            "com.dravator.main.mvp.ui.fragment.SmallVideoNewsListFragment$1",
                            "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                            "adapter:view:position", "", "void"), 202);
        }

        ChildChannelItemClickListener(SmallVideoNewsListFragment fragment) {
            this.fragment = fragment;
        }

        static void onItemClick_aroundBody0(ChildChannelItemClickListener listener, BaseQuickAdapter adapter,
                View view, int position, JoinPoint joinPoint) {
            // Items that are not ChannelData are ignored.
            Object o = adapter.getItem(position);
            if (o instanceof ChannelData) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("SKIP_DATA", (ChannelData) o);
                PageSkip.startActivity(listener.fragment.mContext, "/main/channelNewsList", bundle);
            }
        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            // The click body runs through ThrottleClickAspect
            try {
                // Same wrapping as the fragment's onItemClick; the state array order must match
                // the casts in SmallVideoNewsListFragmentChildItemClickClosure.run.
                JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this,
                        new Object[]{adapter, view, Conversions.intObject(position)});
                ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
                Object[] closureState = {this, adapter, view, Conversions.intObject(position), joinPoint};
                aspect.throttleClick(new SmallVideoNewsListFragmentChildItemClickClosure(closureState)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }
    }
}
