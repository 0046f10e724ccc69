/*
 * Hosts the favourites screen as tabs. Once Dagger has injected the CollectPresenter, initData
 * asks it for the news type list. handleNewsTypeList then builds a CollectPagerAdapter from the
 * result and binds it to the ViewPager and the tab strip, whose indicator uses the theme colour.
 * Messages are shown as toasts.
 */
package com.dravator.main.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.dravator.base.util.BaseUtils;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerCollectComponent;
import com.dravator.main.di.module.CollectModule;
import com.dravator.main.mvp.contract.CollectContract;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.main.mvp.presenter.CollectPresenter;
import com.dravator.main.mvp.ui.adapter.CollectPagerAdapter;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.List;

/**
 * 我的收藏
 */
@Route(path = "/main//fragmentcollect")
public class CollectFragment extends HBaseFragment<CollectPresenter> implements CollectContract.View {

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appcomponent) {
        // mPresenter stays unset until this injection runs, and initData calls it.
        DaggerCollectComponent.builder().appComponent(appcomponent)
                .collectModule(new CollectModule(this))
                .build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    /**
     * ButterKnife fills these fields from the inflated layout. The lint check is suppressed
     * because resource ids are not constants in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        tabLayout.setIndicatorColor(BaseUtils.getThemeColor(mContext));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getNewsTypeList();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network-error string.
        HToast.showShort(null == message ? getString(R.string.net_error) : message);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void handleNewsTypeList(List<NewsTypeListData> newsTypeListData) {
        // A null or empty list leaves the pager without an adapter, so no tabs appear.
        if (null != newsTypeListData && !newsTypeListData.isEmpty()) {
            // Uses the child fragment manager, so the page fragments are owned by this fragment.
            final CollectPagerAdapter mCollectPagerAdapter = new CollectPagerAdapter(getChildFragmentManager(), newsTypeListData);
            viewPager.setAdapter(mCollectPagerAdapter);
            // The tab strip is attached after the adapter is set, because it builds its tabs from
            // the pager.
            tabLayout.setViewPager(viewPager);
        }
    }
}
