/*
 * Connects the password-update screen's layout to its activity. The constructor looks up each view
 * by id and stores it in the activity's fields. Clicks on the back button, submit button,
 * container and send-code text all go to the activity's single onClick, while the other views are
 * stored with no listener. unbind reverses this and may run only once, after which the activity
 * holds none of these views.
 */
package com.dravator.user.mvp.ui.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class CUpdatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CUpdatePasswordActivity target;

    /**
     * Held apart from the activity fields so that unbind can still detach each listener after
     * those fields have been set to null.
     */
    private View ibtnBackView;
    private View btnSubmitView;
    private View clContainerView;
    private View tvSendVerifyCodeView;

    @UiThread
    public CUpdatePasswordActivity_ViewBinding(CUpdatePasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CUpdatePasswordActivity_ViewBinding(final CUpdatePasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is what the required-view lookup reports if the id is absent, so
        // a layout without ibtnBack fails here with an exception rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.ibtnBack, "field 'ibtnBack' and method 'onClick'");
        target.ibtnBack = Utils.castView(view, R.id.ibtnBack, "field 'ibtnBack'", ImageButton.class);
        ibtnBackView = view;
        // Each listener captures the final target and calls the same onClick, so the activity must
        // branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clContainer, "field 'clContainer' and method 'onClick'");
        target.clContainer = Utils.castView(view, R.id.clContainer, "field 'clContainer'", ConstraintLayout.class);
        clContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three are plain View fields with no cast and no listener.
        target.vierifyCodeBottomLine = Utils.findRequiredView(source, R.id.vierifyCodeBottomLine, "field 'vierifyCodeBottomLine'");
        target.pwdBottomLine = Utils.findRequiredView(source, R.id.pwdBottomLine, "field 'pwdBottomLine'");
        target.phoneBottomLine = Utils.findRequiredView(source, R.id.phoneBottomLine, "field 'phoneBottomLine'");
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSendVerifyCode, "field 'tvSendVerifyCode' and method 'onClick'");
        target.tvSendVerifyCode = Utils.castView(view, R.id.tvSendVerifyCode, "field 'tvSendVerifyCode'", TextView.class);
        tvSendVerifyCodeView = view;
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
        CUpdatePasswordActivity target = this.target;
        // The check runs before target is cleared, so a second call fails here rather than nulling
        // fields on an already unbound activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibtnBack = null;
        target.etVerifyCode = null;
        target.btnSubmit = null;
        target.etPwd = null;
        target.clContainer = null;
        target.vierifyCodeBottomLine = null;
        target.pwdBottomLine = null;
        target.phoneBottomLine = null;
        target.etPhoneNum = null;
        target.tvSendVerifyCode = null;

        // The listeners still reference the activity, so each is removed before the stored view is
        // dropped.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        clContainerView.setOnClickListener(null);
        clContainerView = null;
        tvSendVerifyCodeView.setOnClickListener(null);
        tvSendVerifyCodeView = null;
    }
}
