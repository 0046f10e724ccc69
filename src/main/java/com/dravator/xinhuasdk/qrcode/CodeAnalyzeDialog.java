/*
 * Bottom-anchored dialog offered for a long-pressed web image, with rows to share it, save it or
 * read a QR code in it, plus a cancel button. The caller sets the image path, the three option
 * flags, the display view and the press coordinates, then calls checkShow. checkShow hides every
 * row, reveals the chosen ones and decides whether to show the dialog at once or only after QR
 * decoding finishes. Each click goes through onClick, which runs the share or decode action where
 * one exists and then reports a position constant to the DialogItemClickListener.
 */
package com.dravator.xinhuasdk.qrcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.xinhuasdk.R;

public class CodeAnalyzeDialog extends Dialog implements View.OnClickListener {

    /**
     * Values passed as the second argument of DialogItemClickListener.onItemClick, one per button.
     */
    public static final int WEB_IMAGE_SHARE_POSITION = 0;//分享图片
    public static final int WEB_IMAGE_SAVE_POSITION = 1;//保存图片
    public static final int WEB_IMAGE_CODE_ANALYZE_POSITION = 2;//图片二维码解析
    public static final int WEB_IMAGE_CANCEL_POSITION = 3;//取消

    /**
     * These option flags are read only by checkShow, so they must be set before it is called.
     */
    private boolean isNeedImageSave;
    private boolean isNeedImageCodeAnalyze;
    private boolean isNeedImageShare;

    /**
     * The view and press coordinates are passed unchanged to CodeUtils.analyzeQrCodeInImage along
     * with the image path.
     */
    private View displayView;
    private float pressX;
    private float pressY;

    private String webImagePath;
    private WebLongPressAction.CodeAnalyzeResult codeAnalyzeResultCall;

    private TextView tvWebImageShare;
    private TextView tvWebImageSave;
    private TextView tvAnalyzeCode;
    private TextView tvAnalyzeCancel;

    private LinearLayout llWebImageShare;
    private LinearLayout llWebImageSave;
    private LinearLayout llWebImageCodeAnalyze;

    private WebLongPressAction.CustomHandleShareEvent customHandleShareEvent;

    /**
     * Decoded QR text, written only by the success callbacks in checkShow; while it is null or
     * empty, tapping the decode row still notifies the item listener but skips
     * codeAnalyzeResultCall.
     */
    private String mCodeAnalyzeResult;
    private DialogItemClickListener dialogItemClickListener;

    private Activity activity;

    public CodeAnalyzeDialog(@NonNull Context context) {
        this(context, R.style.user_default_dialog);
    }

    public CodeAnalyzeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires an Activity context, or the constructor throws ClassCastException; the
        // activity is later checked with isFinishing to ignore late decode results.
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog a full-width
        // sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setContentView(R.layout.dialog_qrcode_analyz);
        // Back presses and outside touches do not close the dialog, so closing is left to whoever
        // handles the item clicks.
        setCancelable(false);

        // The row containers are what checkShow shows or hides, while the click listeners are
        // attached to the text views inside them.
        llWebImageShare = window.findViewById(R.id.ll_web_image_share);
        llWebImageSave = window.findViewById(R.id.ll_web_image_save);
        llWebImageCodeAnalyze = window.findViewById(R.id.ll_web_code_analyze);

        tvWebImageShare = window.findViewById(R.id.tv_webImageShare);
        tvWebImageSave = window.findViewById(R.id.tv_webImageSave);
        tvAnalyzeCode = window.findViewById(R.id.tv_analyzeQrCode);
        tvAnalyzeCancel = window.findViewById(R.id.tv_analyzCancel);
        tvAnalyzeCode.setOnClickListener(this);
        tvAnalyzeCancel.setOnClickListener(this);
        tvWebImageSave.setOnClickListener(this);
        tvWebImageShare.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_webImageShare) {
            if (!TextUtils.isEmpty(webImagePath)) {
                // A default share handler is created lazily from the activity and kept in the
                // field, so later share taps reuse it unless setCustomHandleShareEvent replaces
                // it.
                if (customHandleShareEvent == null && activity != null) {
                    customHandleShareEvent = new DefaultWebImageShareEvent(activity);
                }
                if (customHandleShareEvent != null) {
                    customHandleShareEvent.onPerformWebImageShare(webImagePath);
                }
            }
            // The listener is notified even when the path is empty and no share was attempted.
            if (dialogItemClickListener != null) {
                dialogItemClickListener.onItemClick(this, WEB_IMAGE_SHARE_POSITION);
            }
        } else if (v.getId() == R.id.tv_webImageSave) {
            if (dialogItemClickListener != null) {
                dialogItemClickListener.onItemClick(this, WEB_IMAGE_SAVE_POSITION);
            }
        } else if (v.getId() == R.id.tv_analyzeQrCode) {
            if (codeAnalyzeResultCall != null && !TextUtils.isEmpty(mCodeAnalyzeResult)) {
                codeAnalyzeResultCall.onQrCodeAnalyzeResult(mCodeAnalyzeResult);
            }
            if (dialogItemClickListener != null) {
                dialogItemClickListener.onItemClick(this, WEB_IMAGE_CODE_ANALYZE_POSITION);
            }
        } else if (v.getId() == R.id.tv_analyzCancel) {
            if (dialogItemClickListener != null) {
                dialogItemClickListener.onItemClick(this, WEB_IMAGE_CANCEL_POSITION);
            }
        }
    }


    public boolean isNeedImageSave() {
        return isNeedImageSave;
    }

    public void setNeedImageSave(boolean needImageSave) {
        isNeedImageSave = needImageSave;
    }

    public boolean isNeedImageCodeAnalyze() {
        return isNeedImageCodeAnalyze;
    }

    public void setNeedImageCodeAnalyze(boolean needImageCodeAnalyze) {
        isNeedImageCodeAnalyze = needImageCodeAnalyze;
    }

    public String getWebImagePath() {
        return webImagePath;
    }

    public void setWebImagePath(String webImagePath) {
        this.webImagePath = webImagePath;
    }

    public WebLongPressAction.CodeAnalyzeResult getCodeAnalyzeResultCall() {
        return codeAnalyzeResultCall;
    }

    public void setCodeAnalyzeResultCall(WebLongPressAction.CodeAnalyzeResult codeAnalyzeResultCall) {
        this.codeAnalyzeResultCall = codeAnalyzeResultCall;
    }

    public boolean isNeedImageShare() {
        return isNeedImageShare;
    }

    public void setNeedImageShare(boolean needImageShare) {
        isNeedImageShare = needImageShare;
    }

    public WebLongPressAction.CustomHandleShareEvent getCustomHandleShareEvent() {
        return customHandleShareEvent;
    }

    public void setCustomHandleShareEvent(WebLongPressAction.CustomHandleShareEvent customHandleShareEvent) {
        this.customHandleShareEvent = customHandleShareEvent;
    }

    /**
     * Must run after the setters because it only reads state. Example: share=true, save=false,
     * decode=true shows the dialog at once with only the share row, and the decode row appears
     * later if a code is found. Decode alone keeps the dialog hidden until decoding succeeds.
     */
    public void checkShow() {
        llWebImageShare.setVisibility(View.GONE);
        llWebImageSave.setVisibility(View.GONE);
        llWebImageCodeAnalyze.setVisibility(View.GONE);

        // With no image path, or with no option enabled, the method returns after hiding the rows
        // and the dialog is not shown.
        if (TextUtils.isEmpty(webImagePath)) {
            return;
        }
        if (!isNeedImageShare && !isNeedImageSave && !isNeedImageCodeAnalyze) {
            return;
        }
        if (isNeedImageShare) {
            llWebImageShare.setVisibility(View.VISIBLE);
        } else {
            llWebImageShare.setVisibility(View.GONE);
        }
        if (isNeedImageSave) {
            llWebImageSave.setVisibility(View.VISIBLE);
        } else {
            llWebImageSave.setVisibility(View.GONE);
        }
        if (isNeedImageCodeAnalyze) {
            // When decoding is the only option, showing waits for the result so the user never
            // sees a sheet whose only action is cancel.
            if (!isNeedImageShare && !isNeedImageSave) {
                CodeUtils.analyzeQrCodeInImage(webImagePath, displayView, pressX, pressY, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(String result) {
                        // The decode result arrives asynchronously, so it is dropped if the
                        // activity is finishing rather than showing a dialog on a closing window.
                        if (activity.isFinishing()) {
                            return;
                        }
                        mCodeAnalyzeResult = result;
                        llWebImageCodeAnalyze.setVisibility(View.VISIBLE);
                        CodeAnalyzeDialog.this.show();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        llWebImageCodeAnalyze.setVisibility(View.GONE);
                        if (isNeedImageShare || isNeedImageSave) {
                            CodeAnalyzeDialog.this.show();
                        }
                    }
                });
            } else {
                // Showing first lets the user share or save while decoding runs; the decode row
                // stays hidden until onAnalyzeSuccess reveals it.
                this.show();
                CodeUtils.analyzeQrCodeInImage(webImagePath, displayView, pressX, pressY, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        mCodeAnalyzeResult = result;
                        llWebImageCodeAnalyze.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        llWebImageCodeAnalyze.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // Without decoding, the dialog is shown at once with only the share and save rows that
            // were enabled.
            llWebImageCodeAnalyze.setVisibility(View.GONE);
            this.show();
        }
    }

    public View getDisplayView() {
        return displayView;
    }

    public void setDisplayView(View displayView) {
        this.displayView = displayView;
    }

    public float getPressY() {
        return pressY;
    }

    public void setPressY(float pressY) {
        this.pressY = pressY;
    }

    public float getPressX() {
        return pressX;
    }

    public void setPressX(float pressX) {
        this.pressX = pressX;
    }

    public DialogItemClickListener getDialogItemClickListener() {
        return dialogItemClickListener;
    }

    public void setDialogItemClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }

    /**
     * Callback fired by every button after its own action; i is one of the position constants
     * above.
     */
    public interface DialogItemClickListener {
        void onItemClick(Dialog dialog, int i);
    }
}
