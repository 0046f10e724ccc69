/*
 * Shows a list of entries under a title bar whose back button closes the host activity, filled
 * from ten locally built items. Dagger supplies the presenter through MediaListModule. The base
 * recycler fragment takes the adapter and the inset divider from the overrides here. The presenter
 * is not asked for data, and this class adds no item-click handling of its own.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerMediaListComponent;
import com.dravator.main.di.module.MediaListModule;
import com.dravator.main.mvp.contract.MediaListContract;
import com.dravator.main.mvp.model.entity.media.MediaListData;
import com.dravator.main.mvp.presenter.MediaListPresenter;
import com.dravator.main.mvp.ui.adapter.MediaListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

public class MediaListFragment extends BaseRecyclerViewFragment<MediaListPresenter> implements MediaListContract.View {

    public static MediaListFragment newInstance(){
        return new MediaListFragment();
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the fragment's Dagger component from the app component and a module bound to this
        // view, and injects the presenter via MediaListFragment_MembersInjector.
        DaggerMediaListComponent
                .builder()
                .appComponent(appComponent)
                .mediaListModule(new MediaListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        // The left button shows a back icon, and tapping it finishes the hosting activity through
        // PageSkip.
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> {
            PageSkip.finishActivity(getActivity());
        });
        mTitleBar.setTitle("微信");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // replaceData swaps out whatever the adapter holds, so running initData again does not
        // duplicate rows.
        mAdapter.replaceData(createTestData());
    }

    /**
     * Ten entries that all share one MediaListData instance, so editing one changes every row.
     */
    private List<MediaListData> createTestData(){
        List<MediaListData> list = new ArrayList<>();
        MediaListData data = new MediaListData()
                .setImageUrl("http://images.example/2020/7/30/15960902407489637.png")
                .setTitle("微信公众号");
        for (int i = 0; i <10 ; i++) {
            list.add(data);
        }
        return list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MediaListAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The colour resource is passed as the divider drawable; dividers are inset by the size_12
        // margin and also drawn after the last row.
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.color.gray_dash)
                .sizeResId(R.dimen.size_0_5)
                .marginResId(R.dimen.size_12)
                .showLastDivider()
                .build();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort((message == null) ? getString(R.string.net_error) : message);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
