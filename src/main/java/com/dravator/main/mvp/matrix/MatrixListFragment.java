/*
 * Shows a media subscription list on top of BaseRecyclerViewFragment, which asks this class for
 * its adapter, empty-state view and divider through overridden hooks. The presenter is injected
 * through a Dagger component built with this fragment as the MatrixListContract view. Search text
 * arrives in the fragment arguments, and initData fills the adapter from locally built items
 * instead of a presenter request. Refresh and load-more fall straight through to the base class.
 */
package com.dravator.main.mvp.matrix;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerMatrixListComponent;
import com.dravator.main.di.module.MatrixListModule;
import com.dravator.main.mvp.contract.MatrixListContract;
import com.dravator.main.mvp.model.entity.matrix.MatrixListData;
import com.dravator.main.mvp.presenter.MatrixListPresenter;
import com.dravator.main.mvp.ui.widget.empty.SearchNoDataCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @describe 媒媒体订阅列表
 * </pre>
 */
@Route(path = "/main//fragmentsearchMatrix")
public class MatrixListFragment extends BaseRecyclerViewFragment<MatrixListPresenter> implements MatrixListContract.View {

    /**
     * Filled from the "SKIP_DATA" argument in initBundle; stays null if the fragment was created
     * without arguments.
     */
    private String searchContent;

    //绑定有参数的碎片
    public static MatrixListFragment newInstance(String content) {
        MatrixListFragment fragment = new MatrixListFragment();
        // The "SKIP_DATA" key must match the one initBundle reads; storing it in the arguments
        // bundle lets Android restore it when the fragment is re-created.
        Bundle bundle = new Bundle();
        bundle.putString("SKIP_DATA", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMatrixListComponent.builder().appComponent(appComponent).matrixListModule(new MatrixListModule(this)).build().inject(this);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // The empty-state view wraps mViewContent, shows SearchNoDataCallback's page when there is
        // no data, and tapping it calls onClickEmptyLayout.
        return EmptyLoad.startBuilder().bindTarget(mViewContent)
                .registerNoDataPageCallback(new SearchNoDataCallback())
                .registerReloadListener(v -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MatrixListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // showLastDivider also draws the divider below the final row, not only between rows.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.shape_divider_list_0_5_margin_15)
                .showLastDivider()
                .build();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Arguments are null when the fragment was constructed directly rather than through
        // newInstance.
        if (bundle != null) {
            searchContent = bundle.getString("SKIP_DATA");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        makeData();
    }

    /**
     * Creates one MatrixListData and adds that same instance ten times, so all ten rows share one
     * object and a change to it shows in every row; replaceData swaps the adapter's whole list.
     */
    private void makeData() {
        List<MatrixListData> list = new ArrayList<>();
        MatrixListData matrixListData = new MatrixListData().setName("标题测试"
                .replace("][", ","
                ))
                .setIntro("介绍测试")
                .setSubscribe(1);
        for (int i = 0; i < 10; i++) {
            list.add(matrixListData);
        }
        mAdapter.replaceData(list);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Forwards to the base class's showMessages so this view's message display follows the
        // shared fragment behavior.
        showMessages(message);
    }
}
