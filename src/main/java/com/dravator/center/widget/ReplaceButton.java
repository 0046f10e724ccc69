/*
 * Button subclass that adds no behaviour to AppCompatButton. Its three constructors only forward,
 * covering creation in code, XML inflation, and inflation with a default style attribute.
 */
package com.dravator.center.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ReplaceButton extends AppCompatButton {
    public ReplaceButton(Context context) {
        super(context);
    }

    public ReplaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
