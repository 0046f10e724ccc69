package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.dravator.xinhuasdk.R;

/**
 * A title bar button: an image (id title_btn_image) followed by a text, with an optional extra
 * image (id extension_btn_image) in front of them that callers show themselves. The button is
 * visible while its image or its text is shown.
 */
public class ImgBtnWithTxt extends LinearLayout {

    private ImageView mImage;
    private ImageView mExtensionImage;
    private TextView mText;

    public ImgBtnWithTxt(Context context) {
        this(context, null);
    }

    public ImgBtnWithTxt(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgBtnWithTxt(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.xinhuasdk_img_btn_with_txt, this);
        mImage = findViewById(R.id.title_btn_image);
        mExtensionImage = findViewById(R.id.extension_btn_image);
        mText = findViewById(R.id.xinhuasdk_title_btn_text);
    }

    public ImageView getImageView() {
        return mImage;
    }

    public ImageView getExtensionImageView() {
        return mExtensionImage;
    }

    public TextView getTextView() {
        return mText;
    }

    /**
     * 0 hides the image.
     */
    public void setImage(@DrawableRes int resId) {
        if (resId == 0) {
            mImage.setImageDrawable(null);
            mImage.setVisibility(GONE);
        } else {
            mImage.setImageResource(resId);
            mImage.setVisibility(VISIBLE);
        }
        updateVisibility();
    }

    /**
     * null or 0 hides the text.
     */
    public void setText(@Nullable @StringRes Integer resId) {
        if (resId == null || resId == 0) {
            mText.setText(null);
            mText.setVisibility(GONE);
        } else {
            mText.setText(resId);
            mText.setVisibility(VISIBLE);
        }
        updateVisibility();
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mText.setEnabled(enabled);
        mImage.setEnabled(enabled);
        mText.setAlpha(enabled ? 1f : 0.4f);
    }

    private void updateVisibility() {
        boolean hasContent = mImage.getVisibility() == VISIBLE || mText.getVisibility() == VISIBLE;
        setVisibility(hasContent ? VISIBLE : GONE);
        // A margin between image and text only when both are shown.
        LayoutParams params = (LayoutParams) mText.getLayoutParams();
        int margin = mImage.getVisibility() == VISIBLE && mText.getVisibility() == VISIBLE
                ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
        if (params.getMarginStart() != margin) {
            params.setMarginStart(margin);
            mText.setLayoutParams(params);
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);
        if (l == null) {
            setClickable(false);
        }
    }
}
