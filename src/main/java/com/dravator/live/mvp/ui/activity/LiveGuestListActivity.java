/*
 * A screen that lists the guests of one report. The title bar gets a back button and a title with
 * no divider. The body holds a single LiveGuestListFragment built from reportId.
 */
package com.dravator.live.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.live.R;
import com.dravator.live.mvp.ui.fragment.LiveGuestListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/live/guestList")
public class LiveGuestListActivity extends BaseTitleActivity {

    /**
     * Filled from the "reportId" extra by the ARouter Autowired injector; it stays 0 if no value
     * is injected.
     */
    @Autowired
    long reportId;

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
        // The listener finishes this activity, with its clicks passed through ThrottleClickAspect.
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new LiveGuestListActivity$1(this));
        mTitleBar.setTitle(R.string.live_string_live_guest);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment is looked up by its class-name tag first, so a fragment the system has
        // already restored is reused and recreation does not add a second copy to
        // fragment_container.
        mFragment = findFragment(LiveGuestListFragment.class.getName());
        if (null == mFragment) {
            addFragment(R.id.fragment_container,
                    LiveGuestListFragment.newInstance(reportId), LiveGuestListFragment.class.getName());
        }
    }
}
