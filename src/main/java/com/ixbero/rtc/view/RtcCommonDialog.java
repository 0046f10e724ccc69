/*
 * Builder gathers the texts and the listener, and build wraps the builder in a dialog whose
 * onCreate reads it to fill the layout. The window gets 80% of the screen width over a transparent
 * background. The cancel button and the back key both go through cancel() into the
 * OnCancelListener, which reports onCancelClick, while confirm dismisses the dialog and reports
 * onConfirmClick.
 */
package com.ixbero.rtc.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ixbero.rtc.R;

/**
 * 通用提示对话框：标题、内容、取消和确认两个按钮。点按钮或返回键(视为取消)后关闭并回调；
 * 点对话框外不关闭。
 */
public class RtcCommonDialog extends Dialog {

    public interface OnDialogClickListener {

        void onCancelClick();

        void onConfirmClick();

        /**
         * 输入内容回调，本对话框没有输入框时不会调用
         */
        void onContentInput(String content);
    }

    /**
     * Kept by reference and read in onCreate, so builder changes made after build but before the
     * first show still take effect.
     */
    private final Builder builder;

    private RtcCommonDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is added, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtc_layout_common_dialog);
        Window window = getWindow();
        if (window != null) {
            // Transparent, so only the layout's own background shows and not the default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        // Only outside taps are blocked; the back key still cancels the dialog.
        setCanceledOnTouchOutside(false);

        TextView tvTitle = findViewById(R.id.rtc_id_dialog_title);
        TextView tvContent = findViewById(R.id.rtc_id_dialog_content);
        TextView tvCancel = findViewById(R.id.rtc_id_dialog_cancel);
        TextView tvConfirm = findViewById(R.id.rtc_id_dialog_confirm);

        tvTitle.setText(builder.title);
        tvTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        tvContent.setText(builder.content);
        // Without a confirm text, the layout's own button text stays.
        if (!TextUtils.isEmpty(builder.confirm)) {
            tvConfirm.setText(builder.confirm);
        }

        // cancel() is used rather than dismiss() so that this button reaches onCancelClick through
        // the same listener as the back key.
        tvCancel.setOnClickListener(v -> cancel());
        tvConfirm.setOnClickListener(v -> {
            // dismiss() does not fire the cancel listener, so confirming never also reports a
            // cancel.
            dismiss();
            if (builder.listener != null) {
                builder.listener.onConfirmClick();
            }
        });
        setOnCancelListener(dialog -> {
            if (builder.listener != null) {
                builder.listener.onCancelClick();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence confirm;
        private OnDialogClickListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            // The string is resolved at once through the builder's context, the same context the
            // dialog is built with.
            this.title = context.getString(title);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 确认按钮文字，默认"确定"
         */
        public Builder setConfirm(@StringRes int confirm) {
            this.confirm = context.getString(confirm);
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public RtcCommonDialog build() {
            return new RtcCommonDialog(context, this);
        }
    }
}
