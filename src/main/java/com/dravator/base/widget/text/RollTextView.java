/*
 * A text view that always reports itself as focused. Android TextView behavior that runs only
 * while the view is focused, such as marquee scrolling, therefore keeps going after real focus
 * moves to another view or the window loses focus.
 */
package com.dravator.base.widget.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RollTextView extends AppCompatTextView {
    public RollTextView(Context context)
    {
        super(context);
    }
    public RollTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public RollTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect)
    {
        // Passes true whatever the real focus change was, so focus loss never reaches the base
        // class.
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        // Window focus loss is hidden the same way.
        super.onWindowFocusChanged(true);
    }
    @Override
    public boolean isFocused()
    {
        return true;
    }
}
