/*
 * Router-provided service contract that is told when a share succeeds.
 */
package com.dravator.base.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IntegralService extends IProvider {

    /**
     * 分享成功回调
     */
    void onShareSuccess();

}
