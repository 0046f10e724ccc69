/*
 * A screen for the user's own live list. It shows a titled bar with a back button and no divider,
 * over one LiveListFragment created with the flag true.
 */
package com.dravator.live.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.live.R;
import com.dravator.live.mvp.ui.fragment.LiveListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/live/myList")
public class LiveMyListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_base_fragment_container;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.live_string_my);
        // Clicks finish this activity but pass through ThrottleClickAspect first.
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new LiveMyListActivity$1(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looking the fragment up by its class-name tag first reuses a fragment restored after
        // recreation instead of adding a duplicate.
        mFragment = findFragment(LiveListFragment.class.getName());
        if (null == mFragment) {
            addFragment(R.id.fragment_container,
                    LiveListFragment.newInstance(true), LiveListFragment.class.getName());
        }
    }
}
