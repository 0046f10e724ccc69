/*
 * Shows the message center in a titled container. The title bar gets a title and a back button,
 * and fragment_container receives the fragment ARouter builds for one route string, added only if
 * no fragment holds that tag yet.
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
 * describe : 消息中心 actiyity
 */
@Route(path = "/user/messageCenter")
public class MessageCenterActivity extends BaseTitleActivity {

	@Override
	protected void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		mViewDivider.setVisibility(View.GONE);
		mTitleBar.setTitle(R.string.user_string_message_center);
		// Back goes through BackClickListener, so the click passes ThrottleClickAspect before
		// finish is called; onBackPressed is not used.
		mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new BackClickListener(this));
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.layout_base_fragment_container;
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		mFragment = findFragment("/main//fragmentmessageCenter");
		if (null == mFragment) {
			addFragment(R.id.fragment_container,
					(Fragment) ARouter.getInstance().build("/main//fragmentmessageCenter").navigation(),
					"/main//fragmentmessageCenter");
		}
	}


	@Override
	public void setupActivityComponent(AppComponent appComponent) {

	}
}
