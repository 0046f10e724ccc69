/*
 * Supplies the empty-page layout for appointment records by returning its resource id from
 * onCreateView.
 */
package com.dravator.user.mvp.ui.widget.empty;

import com.dravator.user.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * description ：预约记录 空页面
 */

public class AppointmentNoDataCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.user_layout_empty_appointment_no_data;
    }
}
