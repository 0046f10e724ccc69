/*
 * Callback through which a web page reports its current title.
 */
package com.dravator.client.ui.listener;

import androidx.annotation.Keep;

/**
 * 获取h5当前页面标题
 */
@Keep
public interface OnReceiveWebTitleListener {
    @Keep
    void onReceiveTitle(String title);
}
