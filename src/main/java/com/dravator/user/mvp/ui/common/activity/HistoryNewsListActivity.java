/*
 * Hosts the history news list fragment in fragment_container, with the base title bar and divider
 * both hidden.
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
 * describe : 历史记录列表界面
 */
@Route(path = "/user/historyNewsList")
public class HistoryNewsListActivity extends BaseTitleActivity {

	@Override
	protected int getContentLayoutId() {
		return R.layout.layout_base_fragment_container;

	}

	@Override
	protected void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		mTitleBar.setVisibility(View.GONE);
		mViewDivider.setVisibility(View.GONE);
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		// The route string serves as both the ARouter path and the fragment tag. findFragment
		// therefore finds a fragment added on an earlier run, for example before recreation, and
		// no duplicate is added.
		mFragment = findFragment("/main//fragmenthistoryNewsList");
		if (null == mFragment) {
			Fragment fragment = (Fragment) ARouter.getInstance().build("/main//fragmenthistoryNewsList").navigation();
			addFragment(R.id.fragment_container, fragment, "/main//fragmenthistoryNewsList");
		}
	}



	@Override
	public void setupActivityComponent(AppComponent appComponent) {

	}
}
