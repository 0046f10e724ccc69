/*
 * User center screen that hosts YUserCenterFragment in a plain fragment container under the base
 * title bar. initWidget sets a back button that finishes the activity through the throttled
 * listener and sets the title; initData then adds the fragment unless one with the same tag
 * already exists.
 */
package com.dravator.user.mvp.ui.youwen;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.user.R;
import com.dravator.user.mvp.ui.youwen.fragment.YUserCenterFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/user/y/userCenter")
public class YUserCenterActivity extends BaseTitleActivity {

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
        // Only the divider is hidden; the title bar stays and carries the back button and title.
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new YUserCenterActivity$1(this));
        mTitleBar.setTitle(R.string.user_string_user_center);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Looking up the class-name tag first avoids adding a second fragment when the activity is
        // recreated and the fragment manager has restored the old one.
        mFragment = findFragment(YUserCenterFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, YUserCenterFragment.newInstance(), YUserCenterFragment.class.getName());
        }
    }
}
