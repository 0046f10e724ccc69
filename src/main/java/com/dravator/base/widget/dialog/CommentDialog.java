/*
 * Shows a bottom dialog for typing and sending one comment. Builder puts content, tag, hint,
 * length limit, rows and send label into the arguments bundle and sets the listeners; initBundle
 * reads them, and initWidget binds the views, tints the send button and schedules the soft
 * keyboard through MyHandler. onStart puts mContent into the EditText and attaches TextListener,
 * which keeps mContent, the counter and the button background in step with typing. onClick hands
 * each click to ThrottleClickAspect in a ClickClosure whose run calls onClickBody; a valid Send
 * sets hasSend, and onDismiss reports a cancel only when it is false.
 */
package com.dravator.base.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.dravator.base.R;
import com.dravator.base.util.BaseUtils;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.xinhuasdk.utils.HToast;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

/**
 * 评论输入框弹窗
 */
public class CommentDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Bundle keys written by Builder and read back in initBundle; both sides must use these same
     * constants.
     */
    private static final String KEY_COMMENT_CONTENT = "KEY_COMMENT_CONTENT";
    private static final String KEY_COMMENT_TAG = "KEY_COMMENT_TAG";
    private static final String KEY_COMMENT_HINT = "KEY_COMMENT_HINT";
    private static final String KEY_COMMENT_CONTENT_MAX = "KEY_COMMENT_CONTENT_MAX";
    private static final String KEY_COMMENT_ROW = "KEY_COMMENT_ROW";
    private static final String KEY_COMMENT_SEND_TEXT = "KEY_COMMENT_SEND_TEXT";

    // AspectJ join point of onClick, passed to ThrottleClickAspect
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        // Fills onClickJoinPoint once when the class loads, so every onClick call reuses the same
        // static part.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("CommentDialog.java", CommentDialog.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.base.widget.dialog.CommentDialog",
                        "android.view.View", "v", "", "void"), 247);
    }

    @Override
    protected int getDialogTheme() {
        return R.style.Theme_Dialog_Comment;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.live_activity_input;
    }

    private ConstraintLayout mInputView;
    private EditText etComment;
    private TextView tvNum;
    private TextView tvCancel;
    private TextView tvSend;
    /**
     * Current text: set from the bundle, updated on every keystroke by TextListener, set to null
     * after a valid Send, and put back into the EditText by onStart.
     */
    private String mContent;
    private String mHint;
    private String mTag;
    private String mSendText;
    private Drawable sendDrawable;
    private Drawable normalDrawable;
    private int mInputLines;
    private int mMaximum;
    private TextListener textListener;
    /**
     * Set only by a valid Send; onDismiss reads it to skip the cancel callback and then clears it.
     */
    private boolean hasSend;
    private OnSendClickListener onSendClickListener;
    private OnSendCancelListener onSendCancelListener;

    /**
     * Message codes for mHandler: SHOW opens the soft keyboard for etComment, HIDE closes it.
     */
    private static final int SHOW = 666;
    private static final int HIDE = 777;
    /**
     * Created in initWidget, so it is null until the view exists; show and onDismiss check for
     * that.
     */
    private MyHandler mHandler;

    /**
     * The hint default applies only when there are no arguments at all. Builder.build always sets
     * a bundle; unset int keys fall back to 30 chars and 2 lines, and string keys read as null.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            mHint = getString(R.string.please_input_chat_content);
            mMaximum = 30;
            mInputLines = 2;
        } else {
            mContent = bundle.getString(KEY_COMMENT_CONTENT);
            mTag = bundle.getString(KEY_COMMENT_TAG);
            mHint = bundle.getString(KEY_COMMENT_HINT);
            mMaximum = bundle.getInt(KEY_COMMENT_CONTENT_MAX, 30);
            mInputLines = bundle.getInt(KEY_COMMENT_ROW, 2);
            mSendText = bundle.getString(KEY_COMMENT_SEND_TEXT);
        }
    }

    @Override
    protected void initWidget(Bundle mSavedInstanceState) {
        super.initWidget(mSavedInstanceState);
        mInputView = mRootView.findViewById(R.id.rlCommentInputLayout);
        mInputView.setOnClickListener(this);
        tvNum = mRootView.findViewById(R.id.tvNum);
        // Initial counter, e.g. content "hi" with the default limit gives the format arguments 2
        // and 30.
        tvNum.setText(mContext.getString(R.string.comment_input_num, (mContent == null ? 0 : mContent.length()), mMaximum));
        tvCancel = mRootView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvSend = mRootView.findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);
        sendDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_comment_send_bg);
        normalDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_comment_send_bg_unclickable);
        // Tinting applies only when the drawables are GradientDrawable: the inactive one gets the
        // theme colour at 0.2 alpha, the active one the full theme colour.
        if (normalDrawable instanceof GradientDrawable)
            ((GradientDrawable) normalDrawable).setColor(BaseUtils.getThemeColorAlpha(mContext, 0.2f));
        if (sendDrawable instanceof GradientDrawable)
            ((GradientDrawable) sendDrawable).setColor(BaseUtils.getThemeColor(mContext));
        // With no custom label the button starts inactive; with one it starts active whatever the
        // content, until the first text change lets afterTextChanged pick the background.
        if (TextUtils.isEmpty(mSendText)) {
            tvSend.setBackground(normalDrawable);
        } else {
            tvSend.setBackground(sendDrawable);
            tvSend.setText(mSendText);
        }
        etComment = mRootView.findViewById(R.id.etComment);
        etComment.setLines(mInputLines);
        // The filter also applies to setText, so restored content longer than mMaximum is cut to
        // mMaximum characters in the field.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaximum)});
        if (!TextUtils.isEmpty(mHint)) {
            etComment.setHint(mHint);
        }
        etComment.requestFocus();
        textListener = new TextListener();
        // Both messages first move focus back to etComment, so the keyboard is opened or closed
        // for that field.
        mHandler = new MyHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NotNull Message message) {
                etComment.requestFocus();
                if (message.what == SHOW) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
                } else if (message.what == HIDE) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0, new KeyboardResultReceiver());
                }
                return true;
            }
        });
        // Queued with a 100 ms delay rather than run inline, so the keyboard request runs after
        // initWidget has returned.
        mHandler.sendEmptyMessageDelayed(SHOW, 100);
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public String getContent() {
        return this.mContent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty string instead of null keeps the length calls below and in the posted task from
        // failing.
        if (mContent == null) {
            mContent = "";
        }
        // The watcher is not attached yet at this point, so this setText does not update the
        // counter or the button background.
        etComment.setText(mContent);
        // Guard for cut text, e.g. mContent of 35 chars with mMaximum 30: the field holds 30
        // chars, so setSelection(35) would be out of range and is skipped.
        etComment.post(() -> {
            if (mContent.length() <= mMaximum)
                etComment.setSelection(mContent.length());
        });

        // This is removed before being added on every onStart, and removed in onDismiss, so only
        // one watcher is ever attached.
        etComment.removeTextChangedListener(textListener);
        etComment.addTextChangedListener(textListener);
    }

    @Override
    public void show(@NonNull FragmentManager manager) {
        super.show(manager);
        // On a first show initWidget has not run yet, so mHandler is null and the SHOW queued in
        // initWidget does the work; later shows reuse the handler.
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(SHOW, 100);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        etComment.removeTextChangedListener(textListener);
        // The cancel callback fires only when this showing closes without a successful Send. The
        // flag is cleared so the next showing starts fresh.
        if (onSendCancelListener != null && !hasSend) {
            onSendCancelListener.sendCancel(etComment.getText().toString().trim(), mTag);
        }
        hasSend = false;
        if (mHandler != null)
            mHandler.sendEmptyMessageDelayed(HIDE, 10);
    }

    static final void onClickBody(CommentDialog dialog, View v, JoinPoint point) {
        // The container has a listener only so that it is clickable and takes taps itself; nothing
        // else happens.
        if (v.getId() == R.id.rlCommentInputLayout) {
            return;
        } else if (v.getId() == R.id.tvCancel) {
            dialog.dismiss();
        } else if (v.getId() == R.id.tvSend) {
            String mComment = dialog.etComment.getText().toString().trim();
            // Checks the trimmed text, so a field of only spaces has length 0, shows the error
            // toast and leaves the dialog open.
            if (mComment.length() < 1 || mComment.length() > dialog.mMaximum) {
                HToast.showShort(String.format(dialog.getResources().getString(R.string.comment_error), dialog.mMaximum));
                return;
            }
            if (dialog.onSendClickListener != null)
                dialog.onSendClickListener.sendContent(mComment, dialog.mTag);
            // hasSend is set before dismiss so that onDismiss, which clears it, sees it and skips
            // the cancel callback.
            dialog.hasSend = true;
            dialog.mContent = null;
            // The watcher is still attached here, so this fires TextListener: mContent becomes ""
            // rather than staying null, and the counter reads 0.
            dialog.etComment.setText("");
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The click logic itself is in onClickBody; here this, v and a new join point go into
            // a ClickClosure that is passed to ThrottleClickAspect.throttleClick.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the aspect leave onClick without declaring it; rethrow
            // always throws, so this outer throw is never reached.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A Handler on the looper of the thread that creates it, which sends each message to the given
     * callback.
     */
    private static class MyHandler extends Handler {

        MyHandler(Callback callback) {
            super(callback);
        }
    }

    /**
     * An inner class: it reads and writes the dialog's mContent and views directly.
     */
    public class TextListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence mCharSequence, int start, int before,
                                  int count) {
            mContent = mCharSequence.toString();
            // Uses >= because LengthFilter stops input at mMaximum, so with a limit of 30 the
            // toast shows on each change that leaves exactly 30 characters.
            if (mContent.length() >= mMaximum) {
                HToast.showShort(String.format(getResources().getString(R.string.comment_error), mMaximum));
            }
            tvNum.setText(mContext.getString(R.string.comment_input_num, mContent.length(), mMaximum));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uses mContent set just before in onTextChanged; text of only spaces keeps the
            // inactive background.
            if (TextUtils.isEmpty(mContent.trim())) {
                tvSend.setBackground(normalDrawable);
            } else {
                tvSend.setBackground(sendDrawable);
            }
        }
    }

    /**
     * Passed to hideSoftInputFromWindow; it is built with a null Handler and only calls super, so
     * the result is not used.
     */
    private static class KeyboardResultReceiver extends ResultReceiver {
        public KeyboardResultReceiver() {
            super(null);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
        }
    }

    public interface OnSendClickListener {
        /**
         * Receives the trimmed text, which is 1 to mMaximum characters long, and the tag from the
         * bundle.
         */
        void sendContent(String comment, String tag);
    }

    public interface OnSendCancelListener {
        /**
         * Receives the trimmed field text, which may be empty, and the tag from the bundle.
         */
        void sendCancel(String content, String tag);
    }

    public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    public void setOnSendCancelListener(OnSendCancelListener onSendCancelListener) {
        this.onSendCancelListener = onSendCancelListener;
    }

    /**
     * Collects arguments in one Bundle and keeps the listeners; build creates a new dialog and
     * hands it that Bundle and those listeners.
     */
    public static class Builder {
        private Bundle bundle = new Bundle();
        private OnSendClickListener onSendClickListener;
        private OnSendCancelListener onSendCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private DialogInterface.OnShowListener onShowListener;

        public Builder(@NonNull Context ctx) {
        }

        public Builder content(String content) {
            this.bundle.putString(KEY_COMMENT_CONTENT, content);
            return this;
        }

        public Builder tag(String tag) {
            this.bundle.putString(KEY_COMMENT_TAG, tag);
            return this;
        }

        public Builder sendText(String sendText) {
            this.bundle.putString(KEY_COMMENT_SEND_TEXT, sendText);
            return this;
        }

        public Builder contentMaxLength(int maxLength) {
            this.bundle.putInt(KEY_COMMENT_CONTENT_MAX, maxLength);
            return this;
        }

        public Builder hint(String hint) {
            this.bundle.putString(KEY_COMMENT_HINT, hint);
            return this;
        }

        public Builder row(int row) {
            this.bundle.putInt(KEY_COMMENT_ROW, row);
            return this;
        }

        public Builder setOnSendClickListener(OnSendClickListener onSendClickListener) {
            this.onSendClickListener = onSendClickListener;
            return this;
        }

        public Builder setOnSendCancelListener(OnSendCancelListener onSendCancelListener) {
            this.onSendCancelListener = onSendCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        /**
         * Call show on the result afterwards; initBundle and initWidget then read the arguments
         * set here.
         */
        public CommentDialog build() {
            CommentDialog dialog = new CommentDialog();
            dialog.setArguments(this.bundle);
            dialog.setOnSendClickListener(this.onSendClickListener);
            dialog.setOnSendCancelListener(this.onSendCancelListener);
            dialog.setOnDismissListener(this.onDismissListener);
            dialog.setOnShowListener(this.onShowListener);
            return dialog;
        }
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }
}
