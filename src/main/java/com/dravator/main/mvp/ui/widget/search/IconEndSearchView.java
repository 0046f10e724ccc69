/*
 * Search bar view that inflates its own layout into this LinearLayout and keeps the hint TextView
 * from it, so callers change only the hint text, through setHint.
 */
package com.dravator.main.mvp.ui.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.main.R;

/**
 * 搜索(带图标在推荐词末尾)
 */
public class IconEndSearchView extends LinearLayout {

    private TextView hintView;

    public IconEndSearchView(Context context) {
        this(context, null);
    }

    public IconEndSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so init runs exactly once whichever constructor
     * the framework or a caller uses.
     */
    public IconEndSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * hintView depends on the inflated layout having a view with id hint; if it has none,
     * findViewById returns null and setHint fails.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_search_icon_end, this);
        hintView = findViewById(R.id.hint);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }


}
