/*
 * Hosts the fragment routed at /user/fragment/reportNews under a title bar whose add button opens
 * the /user/report form for a result. Results that come back to this activity are passed on to
 * that fragment, and nothing is injected into it.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.PageSkip;
import com.dravator.user.R;
import com.dravator.user.UserConstants;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/user/reportNews")
public class ReportNewsActivity extends BaseTitleActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_base_fragment_container;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.user_string_my_report);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back_black, v -> scrollToFinishActivity());
        mTitleBar.setRightBtn(null, R.drawable.ic_add_black, v -> {
            PageSkip.startActivityForResult(this, "/user/report", null, UserConstants.REQUEST_CODE_REPORT);
        });
    }

    @Override
    public void initData(Bundle extras) {
        super.initData(extras);
        // Reuses a fragment already registered under the route tag, as after recreation, so no
        // second copy is added to the container.
        mFragment = findFragment("/user/fragment/reportNews");
        if (mFragment == null) {
            addFragment(R.id.fragment_container, (Fragment) ARouter.getInstance()
                    .build("/user/fragment/reportNews").navigation(), "/user/fragment/reportNews");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on by hand because the result reaches the activity that started the form and not
        // the fragment.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
