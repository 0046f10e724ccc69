/*
 * Base fragment for a paged list: a RecyclerView fed by an adapter the subclass supplies, inside
 * an optional refresh layout for pull-down refresh and pull-up load more. initWidget wires these
 * views once the title base class has the content layout, and setRecylerMode decides which
 * gestures are enabled. onRefresh and onLoadmore only move the shared paging state in mPage,
 * isRefresh and noMoreData. The subclass loads and may call noMoreData(true), and hideLoading then
 * closes whichever gesture is running. Item clicks pass through the throttle aspect first.
 */
package com.dravator.base.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dravator.base.R;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.mvp.IView;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.utils.HToast;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseRecyclerViewFragment<P extends IPresenter> extends BaseTitleFragment<P> implements OnRefreshLoadMoreListener, OnItemClickListener,IView {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Inject
    protected P mPresenter;

    protected BaseQuickAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected RefreshLayout mRefreshLayout;
    /**
     * Page for the next request: onRefresh resets it to 1 and each onLoadmore raises it, so a
     * refresh followed by two loads gives 3.
     */
    protected int mPage = 1;
    /**
     * True after a pull-down refresh and false after a load more;
     * finishRefreshLayoutWithNoMoreData reads it to close the right gesture.
     */
    public boolean isRefresh = true;
    protected RecyclerMode mRecyclerMode = RecyclerMode.BOTH;
    protected boolean noMoreData=false;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("BaseRecyclerViewFragment.java", BaseRecyclerViewFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.base.base.BaseRecyclerViewFragment",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                "void"), 140);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }


    protected void showMessages(String msg){
        // An empty adapter shows the no-network state in place of the list; otherwise the list
        // stays and only a toast appears, with net_error from mContext when msg is null.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLoad.showNoNetWork();
        } else {
            mEmptyLoad.showSuccess();
            HToast.showShort(msg==null? mContext.getString(R.string.net_error):msg);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mAdapter = getRecyclerAdapter();
        mAdapter.setOnItemClickListener(this);
        RecyclerView.ItemDecoration itemDecoration = getDividerItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(mAdapter);
        // The list never shows an overscroll effect at its edges.
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The refresh layout may be absent from the content layout, and then no gestures are
        // wired; setRecylerMode and hideLoading both need it to be non-null.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
            setRecylerMode(mRecyclerMode);
        }
    }



    protected boolean isHasMoreInStickHead(){
        return false;
    };

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Built from mContext, so it needs the fragment's context to be set before initWidget
        // runs.
        return new LinearLayoutManager(mContext);
    }


    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
    }


    protected abstract BaseQuickAdapter getRecyclerAdapter();

    /**
     * BOTH enables refresh and load more, TOP enables only refresh and BOTTOM only load more; any
     * other value, null included, disables both.
     */
    protected void setRecylerMode(RecyclerMode mRecyclerMode) {
        this.mRecyclerMode = mRecyclerMode;
        if (this.mRecyclerMode == RecyclerMode.BOTH) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        } else if (this.mRecyclerMode == RecyclerMode.TOP) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
        } else if (this.mRecyclerMode == RecyclerMode.BOTTOM) {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onClickEmptyLayout() {
        // A tap on the empty view restarts at page 1 through the same path as a pull-down refresh.
        onRefresh(mRefreshLayout);
    }

    // Item clicks are routed through the throttle aspect; the click body itself is empty
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Packs the receiver and arguments into a join point and a closure; only if the aspect
            // proceeds does the closure reach onItemClick_aroundBody0.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] os = {this, adapter, view, Conversions.intObject(position), point};
            aspect.throttleClick(new BaseRecyclerViewFragment$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void onItemClick_aroundBody0(BaseRecyclerViewFragment fragment, BaseQuickAdapter adapter, View view,
            int position, JoinPoint point) {}

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onLoadmore(refreshLayout);
    }

    @Deprecated
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Clears the end flag, marks the request as a load more and advances the page, e.g. from 1
        // to 2; an override should call super before it reads mPage.
        noMoreData(false);
        isRefresh = false;
        mPage++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        mPage = 1;
    }

    /**
     * Picks one of four outcomes from isRefresh and noMoreData, e.g. a load more that reached the
     * last page calls finishLoadMoreWithNoMoreData.
     */
    protected void finishRefreshLayoutWithNoMoreData() {
        if (isRefresh){//下拉刷新
            if (noMoreData){
                mRefreshLayout.finishRefreshWithNoMoreData();
            }else{
                mRefreshLayout.finishRefresh();
            }
        }else{//上拉加载
            if (noMoreData){
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }else{
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void hideLoading() {
        finishRefreshLayoutWithNoMoreData();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow$(...) to end a path.
        throw (T) thrown;
    }
}
