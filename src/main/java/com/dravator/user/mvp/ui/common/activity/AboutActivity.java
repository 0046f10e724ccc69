package com.dravator.user.mvp.ui.common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.MainService;
import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;

/**
 * 关于我们, opened from the settings: the app's web page over the tenant's about-us address
 * (MainService.getAboutUrl), with the fixed title 关于我们 and the about-us layout.
 */
@Route(path = "/user/about")
public class AboutActivity extends WebLinkActivity {

    @Override
    protected boolean initBundle(Bundle bundle) {
        WebLinkConfigEntity page = new WebLinkConfigEntity();
        page.setWebUrl(ARouter.getInstance().navigation(MainService.class).getAboutUrl());
        page.setWapTitle("关于我们");
        page.setAboutUs(true);
        Bundle extras = bundle != null ? bundle : new Bundle();
        extras.putSerializable(BUNDLE_KEY_WEB_CONFIG_MODE, page);
        return super.initBundle(extras);
    }
}
