package com.dravator.xinhuasdk.widget.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan that centres its drawable on the text line (between the font's ascent and descent),
 * on every API level. The drawable needs its bounds set.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = bounds.height();
            // Grow the line only when the drawable is taller than the text, evenly up and down.
            int centre = fontFm.ascent + fontHeight / 2;
            int top = Math.min(fontFm.ascent, centre - drawableHeight / 2);
            int bottom = Math.max(fontFm.descent, centre + drawableHeight - drawableHeight / 2);
            fm.ascent = top;
            fm.top = top;
            fm.descent = bottom;
            fm.bottom = bottom;
        }
        return bounds.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; the text's middle is halfway between ascent and descent.
        int textCentre = y + (fm.descent + fm.ascent) / 2;
        int transY = textCentre - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
