/*
 * Shows the paged guest list for one live report and opens a guest's detail page when a row is
 * tapped. The report id arrives under "SKIP_ID". initData, onRefresh and onLoadMore fetch page
 * mPage through the presenter, which calls back into handleGuestList. Every row tap goes through
 * ThrottleClickAspect.throttleClick. The real handling, onItemClick_aroundBody0, runs only through
 * the LiveGuestListFragment$AjcClosure1 closure handed to the aspect.
 */
package com.dravator.live.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.live.R;
import com.dravator.live.di.component.DaggerLiveGuestListComponent;
import com.dravator.live.di.module.LiveGuestListModule;
import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.presenter.LiveGuestListPresenter;
import com.dravator.live.mvp.ui.adapter.LiveGuestListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LiveGuestListFragment extends BaseRecyclerViewFragment<LiveGuestListPresenter> implements LiveGuestListContract.View {
    /**
     * Filled once by ajc$preClinit when the class is loaded. It describes the onItemClick method
     * and is reused for every join point built in onItemClick.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private long reportId;

    static {
        ajc$preClinit();
    }

    // Static join point describing onItemClick, used by ThrottleClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveGuestListFragment.java", LiveGuestListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.live.mvp.ui.fragment.LiveGuestListFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 99);
    }

    /**
     * Stores the id under the same "SKIP_ID" key that initBundle reads.
     */
    public static LiveGuestListFragment newInstance(long skipId) {
        LiveGuestListFragment fragment = new LiveGuestListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("SKIP_ID", skipId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter, which must exist before initData makes its first request.
        DaggerLiveGuestListComponent.builder().appComponent(appComponent).liveGuestListModule(new LiveGuestListModule(this)).build().inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new LiveGuestListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Draws the divider drawable between rows and after the last one, but not before the
        // first.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.shape_divider_list_0_5_margin_15)
                .showLastDivider()
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Without arguments, reportId stays 0, and that value is sent in every request.
            reportId = bundle.getLong("SKIP_ID");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getGuestList(reportId, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getGuestList(reportId, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The base call runs first, so the request uses the mPage and isRefresh that
        // handleGuestList will later rely on.
        mPresenter.getGuestList(reportId, mPage);
    }

    // Actual click handling, run by the aspect once the click passes throttling
    static final void onItemClick_aroundBody0(LiveGuestListFragment fragment, BaseQuickAdapter adapter, View view,
            int position, JoinPoint point) {
        // The base onItemClick still runs before navigation. It is reached through the super$
        // helper because this method is static and cannot use super.
        fragment.super$onItemClick(adapter, view, position);
        Object item = adapter.getItem(position);
        // Anything other than a LiveGuestListData, including a null for an out-of-range position,
        // is ignored.
        if (item instanceof LiveGuestListData) {
            LiveGuestListData info = (LiveGuestListData) item;
            Bundle bundle = new Bundle();
            bundle.putLong("guestId", info.getUserId());
            // The guest's user id travels under "guestId" to the "/live/guestDetail" route.
            PageSkip.startActivity(fragment.mContext, "/live/guestDetail", bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The join point records this fragment as both target and this, together with the
            // original arguments, with the position boxed.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), point};
            // The aspect receives the closure, which carries the same arguments as the join point.
            // The item click itself happens only when the aspect proceeds with that closure.
            aspect.throttleClick(new LiveGuestListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything the aspect throws escapes unchanged, including checked exceptions that
            // onItemClick cannot declare.
            throw rethrow$(thrown);
        }
    }

    @Override
    public void showMessage(String s) {
        HToast.showShort(s == null ? getString(R.string.net_error) : s);
    }

    @Override
    public void handleGuestList(List<LiveGuestListData> guestList) {
        // The loading view is dismissed on every result, before the code checks whether the result
        // is empty.
        mEmptyLoad.showSuccess();
        if (guestList == null || guestList.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(new ArrayList<>());
                // Even after clearing, the empty view appears only if the adapter reports zero
                // rows in total.
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                // A load-more with no rows leaves the current list untouched and only shows a
                // toast.
                HToast.showShort(R.string.no_more_data);
            }
        } else {
            if (isRefresh) {
                mAdapter.replaceData(guestList);
            } else {
                mAdapter.addData(guestList);
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast is never checked, so any Throwable, even a checked one, is
        // thrown without a throws clause. The RuntimeException return type only lets callers write
        // "throw rethrow$(...)".
        throw (T) thrown;
    }

    private void super$onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This lets the static onItemClick_aroundBody0 reach the base class's onItemClick.
        super.onItemClick(adapter, view, position);
    }
}
