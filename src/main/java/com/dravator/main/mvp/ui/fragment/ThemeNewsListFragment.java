/*
 * Shows a channel's theme list that can be refreshed and extended by loading more pages. initData,
 * onRefresh and onLoadMore each call the base implementation and then ask the presenter for page
 * mPage of channelData. The presenter answers through handleThemeList, which replaces or appends
 * rows depending on the inherited isRefresh flag. A row tap becomes a join point handed to
 * ThrottleClickAspect, and the closure it receives calls onItemClickBody, which opens the theme
 * detail page for the tapped row's id. handleFloatAdvert stores adverts under key 3 of the
 * inherited advertMap and then shows the floating advert.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerThemeNewsListComponent;
import com.dravator.main.di.module.ThemeNewsListModule;
import com.dravator.main.mvp.contract.ThemeNewsListContract;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.ThemeListData;
import com.dravator.main.mvp.presenter.ThemeNewsListPresenter;
import com.dravator.main.mvp.ui.adapter.ThemeNewsListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 专题
 */
public class ThemeNewsListFragment extends BaseChannelFragment<ThemeNewsListPresenter>
        implements ThemeNewsListContract.View {
    /**
     * Static description of the onItemClick execution. ajc$preClinit sets it once, and every
     * click's join point reuses it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ThemeNewsListFragment.java", ThemeNewsListFragment.class);
        // Describes onItemClick as a public void method taking adapter, view and an int position.
        // The join points built in onItemClick refer to this description.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.main.mvp.ui.fragment.ThemeNewsListFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position",
                        "", "void"), 104);
    }

    /**
     * Stores the channel in the arguments under the key SKIP_DATA. VideoDetailFragment and
     * VideoNewsListFragment use the same key.
     */
    public static ThemeNewsListFragment newInstance(@NonNull ChannelData channelData) {
        ThemeNewsListFragment themeListFragment = new ThemeNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", channelData);
        themeListFragment.setArguments(bundle);
        return themeListFragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view of ThemeNewsListModule and injects
        // it, which fills mPresenter. initData and the refresh callbacks use mPresenter without a
        // null check, so injection must happen before them.
        DaggerThemeNewsListComponent.builder()
                .appComponent(appComponent)
                .themeNewsListModule(new ThemeNewsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ThemeNewsListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The adapter also supplies the divider drawables, so mAdapter must be the
        // ThemeNewsListAdapter that getRecyclerAdapter returns, or the cast fails. showLastDivider
        // adds a divider below the final row as well.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawableProvider((ThemeNewsListAdapter) mAdapter)
                .showLastDivider()
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Asks for the first page after the base setup. The answer arrives later through
        // handleThemeList, not as a return value.
        mPresenter.getThemeList(channelData, mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Makes the same request as initData. Which page is fetched depends only on mPage and
        // channelData as the base call leaves them.
        mPresenter.getThemeList(channelData, mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // When isRefresh is set, handleThemeList replaces the rows with this answer instead of
        // appending it.
        mPresenter.getThemeList(channelData, mPage);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Called from the closure with the fragment passed in. Rows that are not ThemeListData are
     * ignored, and a theme row opens /main/themeDetail with its id under SKIP_ID.
     */
    static final void onItemClickBody(ThemeNewsListFragment fragment, BaseQuickAdapter adapter, View view,
            int position, JoinPoint point) {
        Object object = adapter.getItem(position);
        // instanceof is false for null, so a missing item opens nothing.
        if (object instanceof ThemeListData) {
            Bundle bundle = new Bundle();
            bundle.putLong("SKIP_ID", ((ThemeListData) object).getId());
            PageSkip.startActivity(fragment.mContext, "/main/themeDetail", bundle);
        }
    }

    // Click handling goes through ThrottleClickAspect, which runs onItemClickBody
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The position is boxed so that adapter, view and position can be recorded as the join
            // point's arguments.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // This slot order is the order ThemeNewsListFragment$AjcClosure1.run reads back.
            Object[] state = {this, adapter, view, Conversions.intObject(position), point};
            aspect.throttleClick(new ThemeNewsListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked throwable from the aspect leaves onItemClick unchanged, even though
            // onItemClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        super.showMessages(message);
    }

    @Override
    public void handleThemeList(List<ThemeListData> themeListDataList) {
        // The success state is shown first whatever the list holds. An empty answer then switches
        // to the empty view, but only on refresh.
        mEmptyLoad.showSuccess();
        // A null list is handled the same way as an empty one.
        if (themeListDataList != null && !themeListDataList.isEmpty()) {
            if (isRefresh) {
                // On refresh the rows are replaced; on load more the new rows are appended.
                mAdapter.replaceData(themeListDataList);
            } else {
                mAdapter.addData(themeListDataList);
            }
        } else {
            if (isRefresh) {
                // On refresh with no data, the rows are cleared. The empty view appears only if
                // getItemCount then returns 0.
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) {
                    mEmptyLoad.showDataEmpty();
                }
            } else {
                // When loading more returns nothing, the current rows stay and only a toast about
                // no more data is shown.
                HToast.showShort(R.string.no_more_data);
            }
        }
    }

    @Override
    public void handleFloatAdvert(List<AdvertListData> advertListDataList) {
        // The map is created lazily with an initial capacity of 4. It is an inherited field, so
        // other advert slots share it.
        if (advertMap == null) {
            advertMap = new HashMap<>(4);
        }
        //专题广告位
        advertMap.put(3, advertListDataList);
        //专题悬浮广告
        showFloatAdvertView();
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime. The RuntimeException return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
