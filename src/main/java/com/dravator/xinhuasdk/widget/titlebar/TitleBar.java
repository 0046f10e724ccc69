package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.dravator.xinhuasdk.R;

/**
 * 通用标题栏：左按钮、居中标题、右按钮。
 * <p>
 * Both buttons are ImgBtnWithTxt (ids title_left_btn and title_right_btn) and stay hidden until
 * given an image or a text.
 */
public class TitleBar extends RelativeLayout {

    private TextView mTitle;
    private ImgBtnWithTxt mLeftBtn;
    private ImgBtnWithTxt mRightBtn;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.xinhuasdk_title_bar, this);
        mTitle = findViewById(R.id.xinhuasdk_title_text);
        mLeftBtn = findViewById(R.id.title_left_btn);
        mRightBtn = findViewById(R.id.title_right_btn);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.xinhuasdk_title_bar_height));
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title == null ? "" : title);
    }

    public void setTitle(@StringRes int resId) {
        if (resId == 0) {
            mTitle.setText("");
        } else {
            mTitle.setText(resId);
        }
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Takes a colour or drawable resource id. A value that is no resource (some callers pass a
     * resolved colour) is used as the colour itself; 0 clears the background.
     */
    public void setTitleBarBackgroundRes(int resOrColor) {
        if (resOrColor == 0) {
            setBackground(null);
            return;
        }
        try {
            setBackground(ContextCompat.getDrawable(getContext(), resOrColor));
        } catch (Resources.NotFoundException e) {
            setBackgroundColor(resOrColor);
        }
    }

    public ImgBtnWithTxt getLeftBtn() {
        return mLeftBtn;
    }

    public ImgBtnWithTxt getRightBtn() {
        return mRightBtn;
    }

    /**
     * @param textRes text of the button; null or 0 for none
     * @param iconRes image of the button; 0 for none
     */
    public void setLeftBtn(@Nullable @StringRes Integer textRes, @DrawableRes int iconRes, View.OnClickListener listener) {
        mLeftBtn.setText(textRes);
        mLeftBtn.setImage(iconRes);
        mLeftBtn.setOnClickListener(listener);
    }

    /**
     * Shows only the image (0 hides the button) and keeps the click listener.
     */
    public void setLeftBtnOnlyImage(@DrawableRes int iconRes) {
        mLeftBtn.setText(null);
        mLeftBtn.setImage(iconRes);
    }

    public void setLeftBtnOnClickListen(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    /**
     * @param textRes text of the button; null or 0 for none
     * @param iconRes image of the button; 0 for none
     */
    public void setRightBtn(@Nullable @StringRes Integer textRes, @DrawableRes int iconRes, View.OnClickListener listener) {
        mRightBtn.setText(textRes);
        mRightBtn.setImage(iconRes);
        mRightBtn.setOnClickListener(listener);
    }

    /**
     * Shows only the image; 0 hides the button. The click listener is kept.
     */
    public void setRightBtnOnlyImage(@DrawableRes int iconRes) {
        mRightBtn.setText(null);
        mRightBtn.setImage(iconRes);
    }

    /**
     * Shows only the text; 0 hides the button. The click listener is kept.
     */
    public void setRightBtnOnlyText(@StringRes int textRes) {
        mRightBtn.setImage(0);
        mRightBtn.setText(textRes);
    }

    public void setRightBtnTextColor(int color) {
        mRightBtn.setTextColor(color);
    }

    public void setRightBtnTextEnabled(boolean enabled) {
        mRightBtn.setEnabled(enabled);
    }

    public void setRightBtnOnClickListen(@Nullable View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }
}
