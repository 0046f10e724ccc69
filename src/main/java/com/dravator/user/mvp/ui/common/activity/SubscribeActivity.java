/*
 * Title-bar screen that hosts a single fragment looked up by ARouter path. initWidget sets the
 * subscribe title and a back button, and initData adds the fragment to the container only when no
 * fragment is already registered under that same path, so a recreated screen keeps its existing
 * fragment.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.user.R;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Opened through ARouter by this path.
 */
@Route(path = "/user/subscribe")
public class SubscribeActivity extends BaseTitleActivity {


    @Override
    protected boolean initBundle(Bundle extras) {
        return super.initBundle(extras);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(R.string.subscribe);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, view -> finish());
        mViewDivider.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_base_fragment_container;
    }

    /**
     * Left empty because this screen has nothing to inject.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment with this tag already exists after recreation; looking it up first stops a
        // second copy from being added.
        mFragment = findFragment("/main//fragmentsearchMatrix");
        if (null == mFragment) {
            // The fragment is created through ARouter navigation and added with its path as its
            // tag, which is the same key findFragment uses above.
            addFragment(R.id.fragment_container,
                    (Fragment) ARouter.getInstance().build("/main//fragmentsearchMatrix").navigation(),
                    "/main//fragmentsearchMatrix");
        }
    }
}
