/*
 * Supplies the shared behaviour of news-list fragments: a NewsListAdapter, row dividers, a loading
 * and empty page, and paging-aware display of results through showNewsList. Item clicks go through
 * ThrottleClickAspect: onItemClick builds a join point and a closure, and the aspect decides
 * whether onItemClickBody runs. onItemClickBody calls the parent click handling, records read
 * history, refreshes the row if it was unread, and opens the detail page. The static join-point
 * descriptor is built in the static initializer so it is in place before any click. Subclasses
 * supply the video player tag and the data source.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
 * 新闻列表基类
 */
public abstract class BaseNewsListFragment<P extends IPresenter> extends BaseChannelFragment<P> {
    /**
     * Describes the onItemClick execution for AspectJ. It is set once by initJoinPoints and shared
     * by every instance.
     */
    private static JoinPoint.StaticPart onItemClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseNewsListFragment.java", BaseNewsListFragment.class);
        // The signature strings list onItemClick's parameter types and names. The argument array
        // later passed to makeJP follows the same order: adapter, view, position.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.main.mvp.ui.fragment.BaseNewsListFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 71);
    }

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter() {
        return new NewsListAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Relies on mAdapter being a NewsListAdapter, because that adapter also acts as the
        // divider drawable provider.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawableProvider((NewsListAdapter) mAdapter)
                .showLastDivider()
                .build();
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        return EmptyLoad.startBuilder()
                .bindTarget(mViewContent)
                .registerLoadingPageCallback(new NewsListLoadingCallBack())
                .registerReloadListener(view -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The loading page stays up from widget setup until showNewsList switches it to success.
        mEmptyLoad.showLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Guarded because subclasses can return a different adapter from getRecyclerAdapter.
        if (mAdapter instanceof NewsListAdapter) {
            ((NewsListAdapter) mAdapter).setVideoPlayerTag(getVideoPlayerTag());
        }
    }

    /**
     * Reached only through the closure after throttling. The read state is taken before history is
     * recorded, so only the first click on an unread item refreshes its row.
     */
    static final void onItemClickBody(BaseNewsListFragment fragment, BaseQuickAdapter adapter, View view, int position,
            JoinPoint joinPoint) {
        fragment.superOnItemClick(adapter, view, position);
        NewsListData data = (NewsListData) adapter.getItem(position);
        // 判断数据是否被读取过
        boolean isReaded = MainUtils.isReadied(fragment.mContext, data);
        // 点击添加历史阅读记录
        MainUtils.addReadHistory(fragment.mContext, data);
        if (!isReaded) {
            // Adapter positions count header rows, so position 2 with one header refreshes row 3.
            // The non-null payload 0 asks RecyclerView for a partial rebind.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount(), 0);
        }
        // 跳转详情
        MainUtils.skip(fragment.mContext, data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击经 ThrottleClickAspect 节流后再执行 onItemClickBody
        try {
            // The position is boxed because join-point arguments are an Object array.
            JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
            // Whether onItemClickBody runs is decided inside throttleClick, which receives the
            // closure linked to this join point.
            aspect.throttleClick(new BaseNewsListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow's unchecked generic cast lets any Throwable, checked or not, escape a method
            // that declares none. The throw keyword is only there for the compiler, because
            // rethrow never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * On refresh the list is replaced and on load-more it is appended. A null or empty result on
     * refresh clears the list and may show the empty page; on load-more it only shows a "no more
     * data" toast.
     */
    protected void showNewsList(List<NewsListData> newsListData) {
        // Switches to success first, so rows already loaded stay visible even when a load-more
        // brings nothing.
        mEmptyLoad.showSuccess();
        if (newsListData == null || newsListData.isEmpty()) {
            if (isRefresh) {
                mAdapter.setList(new ArrayList<>());
                // The check runs after clearing, so the empty page shows only when the adapter
                // reports no rows at all.
                if (mAdapter.getItemCount() == 0) {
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

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onItemClickBody reach the superclass onItemClick, which a static method
     * cannot call through super.
     */
    private void superOnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }
}
