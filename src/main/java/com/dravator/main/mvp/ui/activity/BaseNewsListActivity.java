/*
 * Base screen for news lists that gives BaseVideoPlayListActivity its list adapter, item divider,
 * loading and empty page helper, and paging logic. Item clicks enter onItemClick, which packs its
 * arguments and a join point into a closure and hands that closure to ThrottleClickAspect. If the
 * aspect proceeds, onItemClickBody runs the parent click handling, records read history, refreshes
 * the row the first time the item is read, and opens the item. showNewsList applies each loaded
 * page and uses the inherited isRefresh flag to choose between replacing the list and appending to
 * it.
 */
package com.dravator.main.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.activity.BaseVideoPlayListActivity;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.adapter.NewsListAdapter;
import com.dravator.main.mvp.ui.widget.empty.NewsListLoadingCallBack;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @describe 新闻列表抽象基类
 */
public abstract class BaseNewsListActivity<P extends IPresenter> extends BaseVideoPlayListActivity<P> {

    /**
     * Static description of the onItemClick execution point. The static initializer fills it once
     * through initStaticParts, and every click's join point reuses it.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        initStaticParts();
    }

    /**
     * 创建 onItemClick 的切点描述，供点击防抖切面使用
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BaseNewsListActivity.java", BaseNewsListActivity.class);
        // The signature lists parameter types and names separated by colons, matching
        // onItemClick(BaseQuickAdapter, View, int), so the aspect sees that method as the one
        // executing.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.main.mvp.ui.activity.BaseNewsListActivity",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 70);
    }

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter() {
        return new NewsListAdapter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Casts mAdapter to NewsListAdapter, so the adapter from getRecyclerAdapter must already
        // exist when the divider is built. showLastDivider also draws a divider under the final
        // row.
        return new HorizontalDividerItemDecoration.Builder(this)
                .drawableProvider((NewsListAdapter) mAdapter)
                .showLastDivider()
                .build();
    }

    /**
     * 创建切换View状态帮助类对象
     * 这里创建切换状态页的帮助类对象
     *
     * @return EmptyLoad
     */
    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad
                .startBuilder()
                .bindTarget(mRootContentView)
                .registerLoadingPageCallback(new NewsListLoadingCallBack())
                .registerReloadListener((v) -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The screen starts in the loading state. showNewsList later switches it to success or
        // empty.
        mEmptyLoad.showLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After the parent's data setup runs, the adapter is given this activity's video player
        // tag.
        super.initData(savedInstanceState);
        ((NewsListAdapter) mAdapter).setVideoPlayerTag(getVideoPlayerTag());
    }

    /**
     * 点击的实际处理逻辑，由点击防抖切面放行后执行
     */
    static final void onItemClickBody(BaseNewsListActivity activity, BaseQuickAdapter adapter, View view, int position,
            JoinPoint joinPoint) {
        // The parent class's click handling runs first, through superOnItemClick, because a static
        // method cannot call super directly.
        activity.superOnItemClick(adapter, view, position);
        NewsListData newsListData = (NewsListData) adapter.getItem(position);
        // Read state is checked before addReadHistory records it, so isReadied is false only the
        // first time this item is opened.
        boolean isReadied = MainUtils.isReadied(activity, newsListData);
        MainUtils.addReadHistory(activity, newsListData);
        if (!isReadied) {
            // Item positions exclude headers, so the header count is added to reach the adapter
            // row. For example, position 2 with one header refreshes row 3. The non-null payload 0
            // requests a partial rebind.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
        }
        MainUtils.skip(activity, newsListData);
    }

    /**
     * 点击交给防抖切面处理，切面决定是否执行 onItemClickBody
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Each click gets a fresh join point that carries this activity and the boxed
            // position. The same values go into the closure state in the order AjcClosure1.run
            // reads them.
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
            // The aspect decides whether the closure proceeds into onItemClickBody.
            aspect.throttleClick(new BaseNewsListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or unchecked, is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Gives the static onItemClickBody a way to reach BaseVideoPlayListActivity.onItemClick.
     */
    private void superOnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }

    /**
     * Applies one loaded page. Null or empty input on a refresh clears the list and may show the
     * empty page, while on load-more it only shows a no-more-data toast. Non-empty input replaces
     * the list on a refresh and is appended otherwise.
     */
    protected void showNewsList(List<NewsListData> newsListData) {
        // The state page switches to success before any checks, so it leaves the loading state in
        // every case.
        mEmptyLoad.showSuccess();
        if (newsListData == null || newsListData.isEmpty()) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                // The count is checked after clearing because getItemCount may include header or
                // footer rows. The empty page appears only when the count is zero.
                int itemCount = mAdapter.getItemCount();
                if (itemCount == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.setList(newsListData);
            } else {
                mAdapter.addData(newsListData);
            }
        }
    }

    /**
     * 不做包装地重新抛出受检异常
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type T lets a checked exception escape without a
        // throws clause. The declared RuntimeException return type only exists so callers can
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
