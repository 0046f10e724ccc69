package com.dravator.user.mvp.ui.youwen;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.user.mvp.ui.center.CLoginActivity;

/**
 * 登录页面 (youwen route). The app's web pages ask for "/user/y/login" (JsInterface) when a token is
 * wanted while logged out; the youwen flavour has no login layout of its own in this app, so the
 * route shows the center login screen: same layout, views, presenter (LoginComponent) and results.
 */
@Route(path = "/user/y/login")
public class YLoginActivity extends CLoginActivity {
}
