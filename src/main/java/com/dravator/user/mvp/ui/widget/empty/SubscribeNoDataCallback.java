/*
 * Supplies the empty-page layout for subscription records by returning its resource id from
 * onCreateView.
 */
package com.dravator.user.mvp.ui.widget.empty;

import com.dravator.user.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * description ：订阅记录 空页面
 */

public class SubscribeNoDataCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.user_layout_empty_subscribe_no_data;
    }
}
