/*
 * Builds the empty page for report records: onCreateView names the layout, and onViewCreate styles
 * the report button with the theme color and rounded corners, then wires the button to open the
 * report screen for a result. A click on the button works only when the given context is an
 * Activity.
 */
package com.dravator.user.mvp.ui.widget.empty;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.PageSkip;
import com.dravator.user.R;
import com.dravator.user.UserConstants;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * description ：报料记录 空页面
 */
public class ReportNoDataCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.user_layout_empty_report_no_data;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        TextView tvStartBroke = view.findViewById(R.id.tv_news_broke);
        //设置按钮背景颜色以及点击方法
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(BaseUtils.getThemeColor(context));
        drawable.setCornerRadius(DeviceUtils.dpToPixel(context, 4));
        tvStartBroke.setBackground(drawable);

        // The cast requires the context to be an Activity, and the request code lets that Activity
        // match the returned result in onActivityResult.
        tvStartBroke.setOnClickListener(v -> PageSkip.startActivityForResult((Activity) context, "/user/report",
                null, UserConstants.REQUEST_CODE_REPORT));
    }
}
