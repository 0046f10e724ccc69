/*
 * Binds the user-centre fragment's layout views to its fields and wires every clickable entry to
 * the fragment's single onClick, whose calls then pass through ThrottleClickAspect. The
 * constructor needs the inflated root as source. unbind nulls the fields and detaches the
 * listeners, and may be called only once per binding.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

public class CUserCenterFragment_ViewBinding implements Unbinder {
    private CUserCenterFragment target;

    /**
     * Held so that unbind can detach the listeners. tvReportView and tvFeedbackView have no
     * matching fragment field, so these are their only references.
     */
    private View clUserInfoView;
    private View clMessageCenterView;
    private View clSettingView;
    private View flIntegralContainerView;
    private View tvReportView;
    private View tvFeedbackView;

    @UiThread
    public CUserCenterFragment_ViewBinding(CUserCenterFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, reporting the
        // quoted field name, so a layout change shows up here at bind time.
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", RCImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cl_user_info, "field 'clUserInfo' and method 'onClick'");
        target.clUserInfo = Utils.castView(view, R.id.cl_user_info, "field 'clUserInfo'", ConstraintLayout.class);
        clUserInfoView = view;
        // All six listeners call the same onClick, and the fragment tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_message_center, "field 'clMessageCenter' and method 'onClick'");
        target.clMessageCenter = Utils.castView(view, R.id.cl_message_center, "field 'clMessageCenter'", ConstraintLayout.class);
        clMessageCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_setting, "field 'clSetting' and method 'onClick'");
        target.clSetting = Utils.castView(view, R.id.cl_setting, "field 'clSetting'", ConstraintLayout.class);
        clSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_integral_container, "field 'flIntegralContainer' and method 'onClick'");
        target.flIntegralContainer = Utils.castView(view, R.id.fl_integral_container, "field 'flIntegralContainer'", FrameLayout.class);
        flIntegralContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The points label is stored with no listener of its own.
        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        // Report and feedback are bound for clicks only; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
        tvFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CUserCenterFragment target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's view references, so fragment code that runs
        // after unbind must not touch them.
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvUserIntro = null;
        target.recyclerView = null;
        target.clUserInfo = null;
        target.clMessageCenter = null;
        target.clSetting = null;
        target.flIntegralContainer = null;
        target.tvIntegral = null;

        // The listeners capture the fragment, so each is removed before its view reference is
        // dropped.
        clUserInfoView.setOnClickListener(null);
        clUserInfoView = null;
        clMessageCenterView.setOnClickListener(null);
        clMessageCenterView = null;
        clSettingView.setOnClickListener(null);
        clSettingView = null;
        flIntegralContainerView.setOnClickListener(null);
        flIntegralContainerView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;
    }
}
