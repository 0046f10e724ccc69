/*
 * Shows the font size screen as a titled container. It hides the divider, sets the title and a
 * back button, and fills fragment_container with the fragment ARouter builds for one route string,
 * reusing any fragment already registered under that tag.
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
 * describe ：字号设置 activity
 */
@Route(path = "/user/fontSize")
public class FontSizeActivity extends BaseTitleActivity {


	@Override
	protected int getContentLayoutId() {
		return R.layout.layout_base_fragment_container;
	}

	@Override
	protected boolean initBundle(Bundle bundle) {
		return super.initBundle(bundle);
	}

	@Override
	protected void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		mViewDivider.setVisibility(View.GONE);
		mTitleBar.setTitle(R.string.user_string_font_size);
		mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, view -> onBackPressed());
	}

	@Override
	public void initData(Bundle bundle) {
		// Looking up by tag first keeps a second copy from being added when one is already
		// present, for example after the activity is recreated.
		mFragment = findFragment("/main//fragmentfontSize");
		if (null == mFragment) {
			addFragment(R.id.fragment_container,
					(Fragment) ARouter.getInstance().build("/main//fragmentfontSize").navigation(),
					"/main//fragmentfontSize");
		}
	}

	@Override
	public void setupActivityComponent(AppComponent appComponent) {

	}


}
