/*
 * Binds ModifyPhoneActivity's views from a root view to its fields, and routes clicks on the
 * send-code and confirm buttons to onViewClicked. unbind clears those fields and detaches both
 * listeners, and it may run only once for each binding.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravator.user.R;

public class ModifyPhoneActivity_ViewBinding
implements Unbinder {
    private ModifyPhoneActivity target;
    private View view10da;
    private View view1099;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity modifyPhoneActivity) {
        // Uses the window's decor view as the root, so the lookups cover the whole content layout.
        this(modifyPhoneActivity, modifyPhoneActivity.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity modifyPhoneActivity, View view) {
        this.target = modifyPhoneActivity;
        // A missing id or a view of the wrong type throws at once, naming the field in the
        // message.
        modifyPhoneActivity.tvModifyPhoneTips = Utils.findRequiredViewAsType(view, R.id.tv_modify_phone_tips, "field 'tvModifyPhoneTips'", TextView.class);
        modifyPhoneActivity.etNewPhone = Utils.findRequiredViewAsType(view, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
        modifyPhoneActivity.etVerifyCode = Utils.findRequiredViewAsType(view, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        View sendView = Utils.findRequiredView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onViewClicked'");
        modifyPhoneActivity.tvSendVerifyCode = Utils.castView(sendView, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'", TextView.class);
        this.view10da = sendView;
        // The debouncing listener drops repeat clicks until it re-arms, so clicks are filtered
        // here before the throttle aspect also sees them.
        sendView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                modifyPhoneActivity.onViewClicked(clicked);
            }
        });
        View confirmView = Utils.findRequiredView(view, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        modifyPhoneActivity.tvConfirm = Utils.castView(confirmView, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.view1099 = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                modifyPhoneActivity.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPhoneActivity modifyPhoneActivity = this.target;
        if (modifyPhoneActivity == null) {
            // A second unbind throws because target was already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        modifyPhoneActivity.tvModifyPhoneTips = null;
        modifyPhoneActivity.etNewPhone = null;
        modifyPhoneActivity.etVerifyCode = null;
        modifyPhoneActivity.tvSendVerifyCode = null;
        modifyPhoneActivity.tvConfirm = null;
        // Detaching the listeners releases the anonymous listeners that hold the activity.
        this.view10da.setOnClickListener(null);
        this.view10da = null;
        this.view1099.setOnClickListener(null);
        this.view1099 = null;
    }

}
