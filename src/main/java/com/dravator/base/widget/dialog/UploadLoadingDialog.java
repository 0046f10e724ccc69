/*
 * Shows a centred loading dialog with a message and an image. The constructor inflates the layout,
 * creates the Dialog with a transparent window and sets the default colours; Builder then writes
 * its settings straight into that same instance. Each show call first runs initWidgetData to apply
 * the current fields: the rounded background, the message, and either a loaded image (optionally
 * spinning) or a white ProgressDrawable. dismiss closes the Dialog and stops any ProgressDrawable.
 */
package com.dravator.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dravator.base.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class UploadLoadingDialog {

    private Context mContext;

    private Dialog mLoadingDialog;
    private LinearLayout mLayout;
    private TextView mTipTextView;
    private ImageView mImageView;
    private ProgressDrawable mProgressDrawable;

    private String mMessage;
    private Boolean mCancelable = true;
    private Boolean mCanceledOnTouchOutside = true;
    private int mTextColor;
    /**
     * In sp, the unit TextView.setTextSize(float) uses.
     */
    private float mTextSize = 15;
    private int mImageRes = 0;
    private int mBackgroundColor;
    /**
     * Corner radius in pixels, passed as is to GradientDrawable.setCornerRadius.
     */
    private int mRadius = 10;
    private boolean isNeedAnimation;//if need animation to rotate the imageView
    /**
     * Milliseconds for one full turn of the image.
     */
    private int mAnimationDuration = 800;


    public UploadLoadingDialog(Context context) {
        mContext = context;
        setContentView();
    }

    private void setContentView() {
        //init view
        View mDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_loading, null);
        mLayout = mDialogView.findViewById(R.id.dialog_loading_view);
        mImageView = mDialogView.findViewById(R.id.image_view_upload);
        mTipTextView = mDialogView.findViewById(R.id.tipTextView);

        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mContext);

            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.getDecorView().getLayoutParams();
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.gravity = Gravity.CENTER;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
            }
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so only mLayout's rounded background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        mLoadingDialog.setContentView(mLayout);

        //default Setters
        mBackgroundColor = Color.parseColor("#80222222");
        mTextColor = ContextCompat.getColor(mContext, R.color.white);
    }


    private void initWidgetData() {

        if (mLayout != null) {
            // A new background is built on every show from the current colour and radius.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mBackgroundColor);
            drawable.setCornerRadius(mRadius);
            mLayout.setBackground(drawable);
        }

        // With an empty message the text view keeps the layout's text, and size and colour are not
        // applied.
        if (mTipTextView != null && !TextUtils.isEmpty(mMessage)) {
            mTipTextView.setText(mMessage);
            mTipTextView.setTextSize(mTextSize);
            mTipTextView.setTextColor(mTextColor);
        }

        // A non-zero resource shows that image; zero falls back to the ProgressDrawable spinner.
        if (mImageRes != 0) {
            ImageLoader.with(mContext).load(mImageRes).into(mImageView);
            if (isNeedAnimation){
                //设置动画
                RotateAnimation rotateAnimation=new RotateAnimation(0,359,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                rotateAnimation.setDuration(mAnimationDuration);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                mImageView.startAnimation(rotateAnimation);
            }
        }else {
            if (mProgressDrawable != null) {
                // The old drawable is stopped before it is replaced, so repeated show calls do not
                // leave an earlier spinner running.
                mProgressDrawable.stop();
            }
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(Color.WHITE);
            mProgressDrawable.start();
            mImageView.setImageDrawable(mProgressDrawable);
        }


        // Applied on every show, so changes to these fields take effect at the next show.
        mLoadingDialog.setCancelable(mCancelable);
        mLoadingDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
    }


    public void show() {
        initWidgetData();

        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public boolean isShowing() {
        if (mLoadingDialog != null) {
            return mLoadingDialog.isShowing();
        }

        return false;
    }

    public void dismiss() {
        // Dismisses only if showing, but the spinner is stopped in either case.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.stop();
        }
    }



    /**
     * Rounds to the nearest pixel with system display metrics, e.g. 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp){
        DisplayMetrics displayMetrics= Resources.getSystem().getDisplayMetrics();
        return (int) (dp*displayMetrics.density+0.5f);
    }

    /**
     * The dialog is created at once in the constructor and each setter changes it in place; build
     * returns that same instance, so every call to build on one Builder gives the same dialog.
     */
    public static class Builder {
        private Context context;
        public UploadLoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new UploadLoadingDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.mMessage = message;
            return this;
        }


        public Builder setImageRes(int imageRes) {
            dialog.mImageRes = imageRes;
            return this;
        }


        //加载图片动画是否需要旋转效果
        public Builder setNeedAnimation() {
            dialog.isNeedAnimation = true;
            return this;
        }

        //加载图片动画的时长
        public Builder setAnimationDuration(int duration) {
            dialog.mAnimationDuration = duration;
            return this;
        }



        public Builder setCancelable(Boolean cancelable) {
            dialog.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(Boolean cancelable) {
            dialog.mCanceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setTextSize(int size) {
            // The int is stored as a float size in sp.
            dialog.mTextSize = size;
            return this;
        }


        public Builder setTextColor(@ColorInt int textColor) {
            dialog.mTextColor = textColor;
            return this;
        }

        public Builder setTextColorResource(@ColorRes int res) {
            // Resolves the colour immediately with the Builder's context; the int value is stored,
            // not the resource id.
            dialog.mTextColor = ContextCompat.getColor(context, res);
            return this;
        }


        public Builder setRadius(int radius){
            dialog.mRadius = radius;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor){
            dialog.mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setBackgroundColorResource(@ColorRes int backgroundColor){
            dialog.mBackgroundColor = ContextCompat.getColor(context, backgroundColor);
            return this;
        }

        public UploadLoadingDialog build() {
            return dialog;
        }
    }


}
