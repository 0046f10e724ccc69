/*
 * The Builder collects texts, style, margins and the listener, and build hands the builder itself
 * to the private constructor. The dialog keeps that reference and reads every field in onCreate,
 * which runs on the first show, so setter calls made between build and the first show still take
 * effect. onCreate sizes the window, fills the views from the builder and wires the two buttons to
 * the listener.
 */
package com.dravator.xinhuasdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dravator.xinhuasdk.R;

/**
 * 通用对话框：标题、内容（或输入框）、取消和确定按钮。
 * <pre>
 * new CommonDialog.Builder(activity).setTitle(..).setContent(..)
 *         .setOnDialogClickListener(listener).build().show();
 * </pre>
 * Either button dismisses the dialog before calling the listener. In the input style the confirm
 * button first reports the entered text through onContentInput, then calls onConfirmClick.
 */
public class CommonDialog extends Dialog {

    /**
     * Values for Builder.setStyle; any value other than STYLE_INPUT behaves like STYLE_NORMAL,
     * since onCreate only tests for STYLE_INPUT.
     */
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_INPUT = 2;

    /**
     * All three methods are abstract, so a caller implements each of them even in the normal
     * style, where onContentInput is never called.
     */
    public interface OnDialogClickListener {
        void onConfirmClick();

        void onCancelClick();

        void onContentInput(String content);
    }

    /**
     * Shared with the caller, not copied, so later changes to the builder show up if onCreate has
     * not run yet.
     */
    private final Builder mBuilder;
    /**
     * Held in a field because the confirm click handler reads its text after onCreate has
     * returned.
     */
    private EditText mInput;

    private CommonDialog(@NonNull Builder builder) {
        // The activity is the dialog's context, and the style supplies the window theme.
        super(builder.activity, R.style.xinhuasdk_CommonDialog);
        this.mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinhuasdk_common_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width is 80% of the screen width, e.g. a 1080 px wide screen gives 864 px; the
            // height follows the content.
            attributes.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        TextView title = findViewById(R.id.xinhuasdk_dialog_title);
        TextView content = findViewById(R.id.xinhuasdk_dialog_content);
        mInput = findViewById(R.id.xinhuasdk_dialog_input);
        TextView cancel = findViewById(R.id.xinhuasdk_dialog_cancel);
        TextView confirm = findViewById(R.id.xinhuasdk_dialog_confirm);
        View btnDivider = findViewById(R.id.xinhuasdk_dialog_btn_divider);

        // A null or empty title leaves the view with the visibility the layout gives it; only
        // non-empty text makes it VISIBLE.
        if (!TextUtils.isEmpty(mBuilder.title)) {
            title.setText(mBuilder.title);
            title.setVisibility(View.VISIBLE);
        }
        // In the input style the content only prefills the EditText; the message view, text size
        // and margins are then ignored.
        if (mBuilder.style == STYLE_INPUT) {
            mInput.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mBuilder.content)) {
                mInput.setText(mBuilder.content);
                // Puts the cursor after the prefilled text.
                mInput.setSelection(mInput.getText().length());
            }
        } else if (!TextUtils.isEmpty(mBuilder.content)) {
            content.setText(mBuilder.content);
            content.setVisibility(View.VISIBLE);
            // Zero, the default, or a negative value keeps the layout's text size.
            if (mBuilder.contentTxtSize > 0) {
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentTxtSize);
            }
            if (mBuilder.contentMargins != null) {
                // These casts assume the message view and the divider sit directly in a
                // LinearLayout; any other parent type throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
                // Only left, top and right go to the message, with its bottom set to 0; the fourth
                // value becomes the divider's top margin below. Start and end are set too because
                // relative margins win over left and right, so in a right-to-left layout the left
                // value lands on the right.
                params.setMargins(mBuilder.contentMargins[0], mBuilder.contentMargins[1],
                        mBuilder.contentMargins[2], 0);
                params.setMarginStart(mBuilder.contentMargins[0]);
                params.setMarginEnd(mBuilder.contentMargins[2]);
                content.setLayoutParams(params);
                View divider = findViewById(R.id.xinhuasdk_dialog_divider);
                LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
                dividerParams.topMargin = mBuilder.contentMargins[3];
                divider.setLayoutParams(dividerParams);
            }
        }
        // Null or empty button texts keep the labels from the layout.
        if (!TextUtils.isEmpty(mBuilder.cancel)) {
            cancel.setText(mBuilder.cancel);
        }
        if (!TextUtils.isEmpty(mBuilder.confirm)) {
            confirm.setText(mBuilder.confirm);
        }
        // The divider between the buttons is hidden along with cancel, so only the confirm button
        // remains.
        if (mBuilder.singleBtn) {
            cancel.setVisibility(View.GONE);
            btnDivider.setVisibility(View.GONE);
        }

        // dismiss() comes first, so the listener runs while this dialog is already closing and may
        // open another dialog.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mBuilder.listener != null) {
                mBuilder.listener.onCancelClick();
            }
        });
        // The EditText still holds its text after dismiss(). The text is trimmed, so input made
        // only of spaces is reported as an empty string.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (mBuilder.listener != null) {
                if (mBuilder.style == STYLE_INPUT) {
                    mBuilder.listener.onContentInput(mInput.getText().toString().trim());
                }
                mBuilder.listener.onConfirmClick();
            }
        });
    }

    /**
     * Each setter returns the builder for chaining. The int overloads resolve string resources
     * through the activity at once, not at show time.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String content;
        private String cancel;
        private String confirm;
        /**
         * Null until setContentMargins is called, and null leaves the layout's margins alone; the
         * order is left, top, right, bottom.
         */
        private int[] contentMargins;
        private int contentTxtSize;
        /**
         * Defaults to STYLE_NORMAL, so without setStyle the content is shown as a message.
         */
        private int style = STYLE_NORMAL;
        private boolean singleBtn;
        private OnDialogClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            return setTitle(activity.getString(title));
        }

        /**
         * The message; in the input style, the text the input starts with.
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContent(@StringRes int content) {
            return setContent(activity.getString(content));
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancel(@StringRes int cancel) {
            return setCancel(activity.getString(cancel));
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setConfirm(@StringRes int confirm) {
            return setConfirm(activity.getString(confirm));
        }

        /**
         * Margins around the message in pixels; the bottom one is the space above the buttons.
         */
        public Builder setContentMargins(int left, int top, int right, int bottom) {
            this.contentMargins = new int[]{left, top, right, bottom};
            return this;
        }

        /**
         * Message text size in sp.
         */
        public Builder setContentTxtSize(int sp) {
            this.contentTxtSize = sp;
            return this;
        }

        /**
         * STYLE_NORMAL or STYLE_INPUT.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Only the confirm button.
         */
        public Builder setSingleBtn(boolean singleBtn) {
            this.singleBtn = singleBtn;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog sharing this builder, so a setter called later reaches
         * every such dialog that has not been shown yet.
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
