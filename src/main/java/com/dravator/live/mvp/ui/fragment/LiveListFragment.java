/*
 * Shows a paged list of live entries backed by LiveListPresenter. initData, onRefresh and
 * onLoadMore each request page mPage, and the presenter answers through handleLiveList, which
 * replaces or appends adapter data depending on the inherited isRefresh flag. Item clicks go to
 * ThrottleClickAspect as a closure around onItemClick_aroundBody0, and that body opens the detail
 * page with the clicked entry's id, title and apply flag. setupFragmentComponent injects
 * mPresenter, which every data call uses.
 */
package com.dravator.live.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.live.R;
import com.dravator.live.di.component.DaggerLiveListComponent;
import com.dravator.live.di.module.LiveListModule;
import com.dravator.live.mvp.contract.LiveListContract;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.live.mvp.presenter.LiveListPresenter;
import com.dravator.live.mvp.ui.adapter.LiveListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/live/fragment/cloudPublishList")
public class LiveListFragment extends BaseRecyclerViewFragment<LiveListPresenter> implements LiveListContract.View {

    // Join point describing onItemClick, used by the throttle-click aspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so the join-point description exists before any
     * onItemClick call builds a join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveListFragment.java", LiveListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.live.mvp.ui.fragment.LiveListFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position",
                        "", "void"), 120);
    }

    public static LiveListFragment newInstance() {
        return newInstance(false);
    }

    /**
     * isMy is stored in the arguments bundle under "SKIP_DATA" and read back in initBundle, so it
     * is kept with the fragment's arguments when the fragment is recreated.
     */
    public static LiveListFragment newInstance(boolean isMy) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SKIP_DATA", isMy);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays false when the bundle is null, which matches what newInstance() with no argument
     * stores.
     */
    private boolean isMy;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects mPresenter into
        // this fragment.
        DaggerLiveListComponent
                .builder()
                .appComponent(appComponent)
                .liveListModule(new LiveListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new LiveListAdapter();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            isMy = bundle.getBoolean("SKIP_DATA");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    /**
     * Both branches make the same request, using mPage, which is inherited from the base class.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (isMy) {
            mPresenter.getLiveList(mPage);
        } else {
            mPresenter.getLiveList(mPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        if (isMy) {
            mPresenter.getLiveList(mPage);
        } else {
            mPresenter.getLiveList(mPage);
        }
    }

    /**
     * The base onLoadMore runs first, so the request uses whatever page value the base class
     * leaves in mPage.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (isMy) {
            mPresenter.getLiveList(mPage);
        } else {
            mPresenter.getLiveList(mPage);
        }
    }

    // Actual click handling, invoked through the throttle-click aspect
    static final void onItemClick_aroundBody0(LiveListFragment fragment, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        fragment.super$onItemClick(adapter, view, position);
        // Any item that is not a LiveListData is ignored, and that includes null.
        Object item = adapter.getItem(position);
        if (item instanceof LiveListData) {
            LiveListData itembean = (LiveListData) item;
            Bundle bd = new Bundle();
            bd.putLong("SKIP_ID", itembean.getId());
            bd.putBoolean("needApply", itembean.needApply());
            bd.putString("title", itembean.getTitle());
            // Opens the "/live/detail" route through the login-checking helper, passing the
            // hosting activity and request code 1.
            PageSkip.startActivityCheckLoginForResult(fragment.getActivity(), "/live/detail", bd, 1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The join point records this fragment as both this and target and boxes the position,
            // matching the signature described in ajc$tjp_0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
            // Control passes to the aspect with a closure over state. If the aspect proceeds,
            // LiveListFragment$AjcClosure1.run unpacks state and calls onItemClick_aroundBody0.
            aspect.throttleClick(new LiveListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow$ instead
            // of being wrapped.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        showMessages(message);
    }

    @Override
    public void handleLiveList(List<LiveListData> liveListData) {
        // The success state is set before the empty checks, so the data-empty state set below ends
        // up as the visible one.
        mEmptyLoad.showSuccess();

        // A null list counts as empty. On refresh the list is cleared and the empty view shown. On
        // load-more only a no-more-data toast appears, and the items already shown stay.
        if (null == liveListData || liveListData.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
            return;
        }
        // For example, a refresh returning 10 entries leaves exactly those 10, and a following
        // load-more returning 10 more leaves 20.
        if (isRefresh) {
            mAdapter.replaceData(liveListData);
        } else {
            mAdapter.addData(liveListData);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider decoration is supplied for the rows.
        return null;
    }

    /**
     * The unchecked cast to a generic Throwable type lets a checked exception leave a method
     * without a throws clause for it. The RuntimeException return type only lets callers write
     * throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static click body call the base-class onItemClick, which a static method cannot
     * reach through super.
     */
    private void super$onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
    }
}
