/*
 * Shows a comment input sheet and hands the text back to the caller as an activity result. The
 * static show methods put the content, hint, length limit, send label, line count and news id into
 * intent extras and start the screen for BaseConstants.REQUEST_CODE_COMMENT; onCreate reads them
 * in initBundle and builds the editor. Send returns RESULT_ACTION_SEND with the trimmed text and
 * cancel returns RESULT_ACTION_CANCEL with empty text. A touch released on the scroll view, or a
 * back press, returns RESULT_ACTION_CLEAR with the current draft. Clicks pass through
 * ThrottleClickAspect, which runs handleClick via CommentActivity$AjcClosure1.
 */
package com.dravator.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravator.base.R;
import com.dravator.base.base.BaseConstants;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 评论输入页面
 */
public class CommentActivity extends Activity implements View.OnClickListener {

    public static final String KEY_COMMENT_CONTENT = "KEY_COMMENT_CONTENT";
    public static final String KEY_COMMENT_HINT = "KEY_COMMENT_HINT";
    public static final String KEY_COMMENT_NUM = "KEY_COMMENT_NUM";

    public static final String KEY_COMMENT_SEND_TEXT = "KEY_COMMENT_SEND_TEXT";
    public static final String KEY_COMMENT_LINES = "KEY_COMMENT_LINES";
    public static final String KEY_NEWS_ID = "KEY_NEWS_ID";
    /**
     * Every result intent carries KEY_COMMENT_CONTENT and KEY_NEWS_ID: validated text on send, an
     * empty string on cancel, and the unsent draft on clear, so the caller can keep it.
     */
    public static final int RESULT_ACTION_SEND = 1;
    public static final int RESULT_ACTION_CANCEL = 2;
    public static final int RESULT_ACTION_CLEAR = 3;
    /**
     * Built once in the static initializer before any click, and reused by every onClick to make
     * its join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private String mContent;
    private String mHint;
    /**
     * Character limit read from KEY_COMMENT_NUM, defaulting to 200. It drives the length filter,
     * the counter, the toast and the send check.
     */
    private int mMaximum;
    private TextView tvNum, tvCancel, tvSend;
    private EditText etComment;

    private String mSendText;
    private int mInputLines;
    private String mNewsId;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommentActivity.java", CommentActivity.class);
        // Describes onClick(View) as a method-execution join point for the aspect.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.base.activity.CommentActivity",
                        "android.view.View", "v", "", "void"), 227);
    }

    /**
     * context must be an Activity, because startComment casts it; the line count passed is
     * RESULT_ACTION_CANCEL, whose value 2 gives a two-line editor in portrait.
     */
    public static void showForUserInfo(Context context, String content, String hint, String newsId,
                                       int maximum) {
        startComment(context, null, content, hint, maximum, context.getString(R.string.save),
                RESULT_ACTION_CANCEL, newsId);
    }

    /**
     * Live chat input with a 50-character limit and an empty news id.
     */
    public static void showForLive(Fragment fragment, String content) {
        startComment(null, fragment, content, fragment.getString(R.string.please_input_chat_content),
                50, fragment.getString(R.string.send), RESULT_ACTION_CANCEL, "");
    }

    /**
     * News comment input with a 120-character limit and an empty news id.
     */
    public static void showForNews(Fragment fragment, String content) {
        startComment(null, fragment, content, fragment.getString(R.string.say_something), 120,
                fragment.getString(R.string.send), RESULT_ACTION_CANCEL, "");
    }

    /**
     * Only one route is used: with a null fragment the result goes to context's activity,
     * otherwise to the fragment; in both cases the sheet slides in from the bottom with no exit
     * animation for the caller.
     */
    private static void startComment(Context context, Fragment fragment, String content, String hint,
                                     int maximum, String sendText, int inputLines, String newsId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COMMENT_CONTENT, content);
        bundle.putString(KEY_COMMENT_HINT, hint);
        bundle.putString(KEY_COMMENT_SEND_TEXT, sendText);
        bundle.putInt(KEY_COMMENT_NUM, maximum);
        bundle.putInt(KEY_COMMENT_LINES, inputLines);
        bundle.putString(KEY_NEWS_ID, newsId);
        intent.putExtras(bundle);
        if (null == fragment) {
            intent.setClass(context, CommentActivity.class);
            ((Activity) context).startActivityForResult(intent, BaseConstants.REQUEST_CODE_COMMENT);
            ((Activity) context).overridePendingTransition(R.anim.bottom_in, 0);
        } else {
            intent.setClass(fragment.getContext(), CommentActivity.class);
            fragment.startActivityForResult(intent, BaseConstants.REQUEST_CODE_COMMENT);
            fragment.getActivity().overridePendingTransition(R.anim.bottom_in, 0);
        }
    }

    public boolean isScreenPortrait() {
        Configuration configuration = getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The layout is picked once from the orientation at creation; landscape uses its own
        // layout.
        setContentView(isScreenPortrait() ? R.layout.activity_comment : R.layout.activity_comment_landscape);
        // Must run before the views below, which read the fields it sets.
        initBundle(getIntent());
        ScrollView scrollView = findViewById(R.id.scroll_view);
        // Returning true for every event consumes the touches delivered to the scroll view, so the
        // scroll view never handles them itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // v is always the scroll view here, so any release that reaches this
                        // listener closes the sheet with the draft; touches handled by the input
                        // box's click listener don't get here.
                        if (v.getId() != R.id.rlCommentInputLayout) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_COMMENT_CONTENT, etComment.getText().toString().trim());
                            intent.putExtra(KEY_NEWS_ID, mNewsId);
                            setResult(RESULT_ACTION_CLEAR, intent);
                            finish();
                        }
                        break;
                    }
                }
                return true;
            }
        });
        findViewById(R.id.rlCommentInputLayout).setOnClickListener(this);
        tvNum = findViewById(R.id.tvNum);
        // Example: preset content "hello" with a limit of 120 fills the counter format with 5 and
        // 120.
        tvNum.setText(getString(R.string.comment_input_num, mContent == null ? 0 : mContent.length(), mMaximum));
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);
        if (!TextUtils.isEmpty(mSendText)) {
            tvSend.setText(mSendText);
        }
        etComment = findViewById(R.id.etComment);
        if (isScreenPortrait()) {
            etComment.setLines(mInputLines);
        } else {
            // In landscape a single line replaces the configured line count.
            etComment.setSingleLine();
        }
        // Input longer than mMaximum is cut off, and the check in handleClick also rejects it.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaximum)});
        if (!TextUtils.isEmpty(mHint)) {
            etComment.setHint(mHint);
        }
        if (!TextUtils.isEmpty(mContent)) {
            etComment.setText(mContent);
            etComment.setSelection(mContent.length());
        }
        // Added after the preset text is set, so opening with existing content doesn't trigger the
        // limit toast.
        etComment.addTextChangedListener(new TextListener());
        etComment.requestFocus();
        DeviceUtils.showSoftKeyboard(this, etComment);
    }

    private void initBundle(Intent intent) {
        if (intent != null) {
            mContent = intent.getStringExtra(KEY_COMMENT_CONTENT);
            mHint = intent.getStringExtra(KEY_COMMENT_HINT);
            // Missing extras fall back to 200 characters and 3 lines; the string extras stay null
            // and are checked with TextUtils.isEmpty in onCreate.
            mMaximum = intent.getIntExtra(KEY_COMMENT_NUM, 200);
            mInputLines = intent.getIntExtra(KEY_COMMENT_LINES, 3);
            mSendText = intent.getStringExtra(KEY_COMMENT_SEND_TEXT);
            mNewsId = intent.getStringExtra(KEY_NEWS_ID);
        }
    }

    private void initStatusBar() {
        Window window = getWindow();
        // From Lollipop the window draws a transparent status bar itself; KitKat only gets the
        // translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarUtils.setLightMode(this);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing, and the slide-out animation must be set after
        // super.finish() to apply to this exit.
        DeviceUtils.hideSoftKeyboard(this, etComment);
        super.finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * Static and given the activity explicitly so the closure can call it. A click on the input
     * box returns without closing, and any other registered view except send means cancel.
     */
    static final void handleClick(CommentActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.rlCommentInputLayout) {
            return;
        }
        String content = "";
        int resultCode = RESULT_ACTION_CANCEL;
        if (v.getId() == R.id.tvSend) {
            content = activity.etComment.getText().toString().trim();
            // The trimmed text is checked, so "   " counts as empty: the toast shows and the sheet
            // stays open.
            if (content.length() < 1 || content.length() > activity.mMaximum) {
                HToast.showShort(String.format(activity.getResources().getString(R.string.comment_error),
                        activity.mMaximum));
                return;
            }
            resultCode = RESULT_ACTION_SEND;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_COMMENT_CONTENT, content);
        intent.putExtra(KEY_NEWS_ID, activity.mNewsId);
        activity.setResult(resultCode, intent);
        activity.finish();
    }

    // 点击事件交由 ThrottleClickAspect 做防重复点击处理
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The aspect receives the closure linked to its join point; handleClick runs only if
            // the aspect proceeds.
            aspect.throttleClick(new CommentActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, including checked ones, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // Back keeps the draft by returning RESULT_ACTION_CLEAR; super.onBackPressed then finishes
        // through the overridden finish, so the keyboard is hidden and the animation plays.
        Intent intent = new Intent();
        intent.putExtra(KEY_COMMENT_CONTENT, etComment.getText().toString().trim());
        intent.putExtra(KEY_NEWS_ID, mNewsId);
        setResult(RESULT_ACTION_CLEAR, intent);
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Inner class so that it reads mMaximum and updates tvNum and tvSend of the enclosing
     * activity.
     */
    public class TextListener implements TextWatcher {

        private String inputText = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            inputText = s.toString();
            // Toasts on every change while the text is at the limit; with a limit of 50, each edit
            // at 50 characters shows it again.
            if (inputText.length() >= mMaximum) {
                HToast.showShort(String.format(getResources().getString(R.string.comment_error), mMaximum));
            }
            // The counter shows the raw length including spaces, while send validation uses the
            // trimmed length.
            tvNum.setText(getString(R.string.comment_input_num, inputText.length(), mMaximum));
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(inputText.trim())) {
                tvSend.setBackgroundResource(R.drawable.shape_comment_send_bg);
            } else {
                tvSend.setBackgroundResource(R.drawable.shape_comment_send_bg);
            }
        }
    }
}
