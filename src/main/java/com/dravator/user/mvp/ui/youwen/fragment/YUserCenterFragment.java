package com.dravator.user.mvp.ui.youwen.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.user.mvp.ui.center.CUserCenterFragment;

/**
 * 个人中心 (youwen), hosted by YUserCenterActivity. The youwen flavour has no user-centre layout of
 * its own in this app, so it shows the center user centre: same layout, header, grid, rows and
 * points chip, injected through UserCenterComponent.
 */
@Route(path = "/user/fragment/y/userCenter")
public class YUserCenterFragment extends CUserCenterFragment {

    public static YUserCenterFragment newInstance() {
        return new YUserCenterFragment();
    }
}
