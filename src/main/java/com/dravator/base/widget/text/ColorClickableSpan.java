/*
 * A clickable text span that draws its text in a fixed color with no underline and passes taps to
 * an optional listener.
 */
package com.dravator.base.widget.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ColorClickableSpan extends ClickableSpan {
    private Context mContext;
    private int mColor;
    private View.OnClickListener mOnClickListener;

    public ColorClickableSpan(Context context, @ColorInt int color, @Nullable View.OnClickListener onClickListener) {
        mContext = context;
        mColor = color;
        mOnClickListener = onClickListener;
    }

    /**
     * The widget is cast to TextView, so the span must only be attached to a TextView; any other
     * view type throws ClassCastException here.
     */
    @Override
    public void onClick(@NonNull View widget) {
        //设置高亮，监听点后文字不会变色
        ((TextView) widget).setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        // With a null listener a tap only resets the highlight color and does nothing else.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The base call applies the default link color and underline first. The two lines after it
        // then overwrite both, so they must stay below it.
        super.updateDrawState(ds);
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
