/*
 * TextView that can put a drawable before its text. When the text runs past maxLines, it replaces
 * the text before drawing with the visible part, cut to leave room for "..." on the last allowed
 * line.
 */
package com.dravator.main.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dravator.xinhuasdk.widget.text.CenterImageSpan;

public class ImageHeadTextView extends AppCompatTextView {
    public ImageHeadTextView(Context context) {
        super(context);
    }

    public ImageHeadTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageHeadTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SpannableStringBuilder spannableStringBuilder;

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (layout != null) {
            // Acts only when the layout fills at least maxLines and text remains past the visible
            // end of the last allowed line; the shortened text is then set from inside onDraw.
            if (layout.getLineCount() >= getMaxLines()) {
                int end = layout.getLineVisibleEnd(getMaxLines() - 1);
                if (text.length() > end) {
                    if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }
                    //截取到最后一行可见文字并追加省略号
                    int line = getMaxLines() - 1;
                    // Space left on the last line once the ellipsis is measured with the view's
                    // paint: a 300 px wide layout with a 20 px "..." gives 280.
                    float limit = layout.getWidth() - getPaint().measureText("...");
                    // Steps back one character at a time until the position at end fits within the
                    // limit, never going before the start of the last line.
                    while (end > layout.getLineStart(line)
                            && (end == layout.getLineEnd(line) ? layout.getLineRight(line) : layout.getPrimaryHorizontal(end)) > limit) {
                        end--;
                    }
                    spannableStringBuilder.append(text.subSequence(0, end)).append("...");
                    setText(spannableStringBuilder);
                }
            }
        }
        super.onDraw(canvas);
    }

    public void setTextWithImageDrawable(CharSequence str, Drawable drawable) {
        // Two spaces: the image span covers the first, and the second separates the image from the
        // text; with a null drawable both stay plain spaces.
        SpannableString spannableString = new SpannableString("  ");
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new CenterImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setText("");
        append(spannableString);

        append(str);
    }

}
