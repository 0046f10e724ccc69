/*
 * Hosts a MediaListFragment in the base fragment container layout, with no title bar and no
 * dependency injection of its own. It adds the fragment once, on first creation.
 */
package com.dravator.main.mvp.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseActivity;
import com.dravator.main.R;
import com.dravator.main.mvp.contract.MediaListContract;
import com.dravator.main.mvp.presenter.MediaListPresenter;
import com.dravator.main.mvp.ui.fragment.MediaListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/main/mediaList")
public class MediaListActivity extends BaseActivity<MediaListPresenter>
        implements MediaListContract.View {

    @Override
    protected int getContentView() {
        return R.layout.layout_base_fragment_container;
    }

    /**
     * Only delegates, so bundle handling is whatever BaseActivity does.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    /**
     * Only delegates; this screen adds no widgets of its own.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unlike the other activities here, this one does not call super.initData before the
        // fragment lookup. The lookup by class-name tag stops a duplicate fragment after the
        // activity is recreated.
        mFragment = findFragment(MediaListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, MediaListFragment.newInstance(),
                    MediaListFragment.class.getName());
        }
    }

    /**
     * Builds no component for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
