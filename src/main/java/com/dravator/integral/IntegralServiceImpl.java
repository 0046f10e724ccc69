/*
 * ARouter-routed implementation of the shared integral service interface. init does nothing, and a
 * reported share success awards points for the SHARE task through IntegralUtil.
 */
package com.dravator.integral;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/integral/service")
public class IntegralServiceImpl implements com.dravator.base.service.IntegralService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void onShareSuccess() {
        IntegralUtil.share();
    }

}
